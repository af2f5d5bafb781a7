/*
 * Builds the random-amount verification model from a header of key="value" pairs. The init block
 * overwrites every constructor property except header with values parsed from that header. If any
 * of the four numeric keys is missing or not an integer, construction fails with
 * IllegalArgumentException.
 */
package ru.ralveno.data.models.verification

import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.parcelize.Parcelize

@Parcelize
class RandomAmountVerificationModel(
        var ttl: Int = 0,
        var attempts: Int = 0,
        var msisdn: String = "",
        var mask: String = "",
        var resendAttempts: Int = 0,
        var resendAfter: Int = 0,
        val header: String = ""
) : VerificationModel() {

    init {
        val pattern = "(\\w+)=\"([^\"]+)\""
        val matcher = Pattern.compile(pattern).matcher(header)
        val matches = HashMap<String, String>()
        while (matcher.find()) {
            // A repeated key keeps its last value, and keys are matched case-sensitively.
            matches[matcher.group(1)] = matcher.group(2)
        }
        try {
            // For ttl="60" this sets 60. A missing or non-numeric ttl makes Integer.valueOf throw
            // NumberFormatException, which the catch below wraps.
            ttl = Integer.valueOf(matches[FIELD_TTL])
            attempts = Integer.valueOf(matches[FIELD_ATTEMPTS])
            // msisdn and mask are optional: when absent, each becomes an empty string instead of
            // failing.
            msisdn = if (matches[FIELD_MSISDN]?.isNotEmpty() == true) matches[FIELD_MSISDN].toString() else ""
            mask = if (matches[FIELD_MASK]?.isNotEmpty() == true) matches[FIELD_MASK].toString() else ""
            resendAttempts = Integer.valueOf(matches[FIELD_RESENDATTEMPTS])
            resendAfter = Integer.valueOf(matches[FIELD_RESENDAFTER])
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
    }

    override val type: VerificationType
        get() = VerificationType.RANDOM_AMOUNT

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_VERIFICATION_CODE = "RandomAmount"

        private const val FIELD_TTL = "ttl"
        private const val FIELD_ATTEMPTS = "attempts"
        private const val FIELD_MSISDN = "msisdn"
        private const val FIELD_MASK = "mask"
        /**
         * The header must spell these two keys in lower case, because matching is case-sensitive.
         */
        private const val FIELD_RESENDATTEMPTS = "resendattempts"
        private const val FIELD_RESENDAFTER = "resendafter"
    }


}
