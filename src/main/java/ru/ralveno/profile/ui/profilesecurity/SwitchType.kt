/*
 * Maps the actionType strings of profile switch items to switch kinds. fromValue matches exactly,
 * and null or unmatched text gives UNKNOWN.
 */
package ru.ralveno.profile.ui.profilesecurity

enum class SwitchType(val value: String) {
    BIOMETRY("faceID"),
    ONE_TIME_PASSWORD("oneTimePassword"),
    CHAT_HEADS("chatHeads"),
    SWITCH_PUSH("switchPush"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String?): SwitchType {
            return entries.firstOrNull { type -> type.value == value } ?: UNKNOWN
        }
    }
}
