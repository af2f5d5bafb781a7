/*
 * Pulls a numeric confirmation code out of an SMS text by trying keyword patterns in order. It
 * returns the first captured digit group, or an empty string when none match.
 */
package ru.ralveno.utils.text

import java.util.regex.Pattern

object SmsUtils {
    fun extractCode(messageString: String, mask: String? = null): String {
        buildCodePatterns(mask).forEach { pattern ->
            pattern.matcher(messageString).let {
                if (it.find()) {
                    return (if (it.groupCount() > 0) {
                        it.group(1)
                    } else it.group())
                }
            }
        }
        return ""
    }

    private fun buildCodePatterns(mask: String?): List<Pattern> = mutableListOf<String>()
        .apply {
            if (mask != null) {
                // Only the mask's length after dropping brackets matters: "[0000]" gives exactly
                // four digits. The trailing group needs a non-digit or end of input right after
                // the digits, so a longer number is not cut short.
                val extractedDigits = mask.replace("[", "").replace("]", "")
                add(".*[Кк]од подтверждения\\W+(\\d{${extractedDigits.length}})((\\D+.*)|($))")
                add(".*[Кк]од\\W+(\\d{${extractedDigits.length}})((\\D+.*)|($))")
                add(".*[Kk]od podtverzhdeniya\\W+(\\d{${extractedDigits.length}})((\\D+.*)|($))")
                add(".*[Kk]od\\W+(\\d{${extractedDigits.length}})((\\D+.*)|($))")
            } else {
                add(".*[Кк]од подтверждения\\W+(\\d+)((\\D+.*)|($))")
                add(".*[Кк]од\\W+(\\d+)((\\D+.*)|($))")
                add(".*[Kk]od podtverzhdeniya\\W+(\\d+)((\\D+.*)|($))")
                add(".*[Kk]od\\W+(\\d+)((\\D+.*)|($))")
            }
        }
        .map { Pattern.compile(it) }
}
