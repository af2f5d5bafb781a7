/*
 * Models a push message built from a string data map and finds a confirmation code in its body
 * with regular expressions. from() reads the title, body, id and content flag from the map.
 * isHasCode and findCode then scan the body with the patterns from getRegexps, trying the "код
 * подтверждения" form before the bare "код" form.
 */
package ru.ralveno.data.models.push

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID
import java.util.regex.Pattern

import kotlinx.parcelize.Parcelize

@Parcelize
data class PushNotificationModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("isContentAvailable")
    val isContentAvailable: Boolean,
    @SerializedName("notificationBarId")
    val notificationBarId: Int
) : Parcelable, Serializable {

    /**
     * With no mask, a code of any number of digits after "код" counts.
     */
    val isHasCode: Boolean
        get() = !findCode(null).isNullOrEmpty()

    // With a mask the code length is the mask length without brackets
    private fun getRegexps(mask: String?): List<String> {
        val regexps = mutableListOf<String>()
        if (mask != null) {
            val maskFiltered = mask.replace("[", "").replace("]", "")
            // With mask "[1234]", the filtered mask is "1234", so the group is \d{4}; "Код:
            // 123456" does not match, because a non-digit or the end of the text must follow the
            // four digits.
            regexps.add(".*[Кк]од подтверждения\\W+(\\d{${maskFiltered.count()}})((\\D+.*)|($))")
            regexps.add(".*[Кк]од\\W+(\\d{${maskFiltered.count()}})((\\D+.*)|($))")
            return regexps
        }
        regexps.add(".*[Кк]од подтверждения\\W+(\\d+)((\\D+.*)|($))")
        regexps.add(".*[Кк]од\\W+(\\d+)((\\D+.*)|($))")
        return regexps
    }

    /**
     * Returns group 1 (the digits only) of the first pattern that matches, or an empty string when
     * no pattern matches.
     */
    fun findCode(mask: String?): String? {
        val regexps = getRegexps(mask)
        if (regexps.isEmpty()) return null

        for (regexpStr in regexps) {
            val pattern = Pattern.compile(regexpStr)
            val matcher = pattern.matcher(body)
            if (matcher.find()) {
                return if (matcher.groupCount() > 0) {
                    matcher.group(1)
                        ?: ""
                } else {
                    matcher.group()
                }
            }
        }
        return ""
    }

    companion object {

        const val TITLE = "title"
        const val BODY = "body"
        const val ID = "message_id"
        const val CONTENT_AVAILABLE = "content_available"

        fun from(data: Map<String, String?>, notificationBarId: Int): PushNotificationModel? {
            with(data) {
                val title = this[TITLE]
                // A message with no body is dropped, and from() returns null.
                val body = this[BODY] ?: return null
                // A missing message_id gets a random UUID.
                val id = this[ID] ?: UUID.randomUUID().toString()
                // toBoolean on null, or on any text other than "true" in any case, gives false.
                val isContentAvailable = this[CONTENT_AVAILABLE].toBoolean()

                return PushNotificationModel(title, body, id, isContentAvailable, notificationBarId)
            }
        }
    }

}
