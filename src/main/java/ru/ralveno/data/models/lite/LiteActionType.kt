/*
 * Maps action keys to a fixed set of actions, for Gson through SerializedName and for manual
 * lookup through fromKey.
 */
package ru.ralveno.data.models.lite

import com.google.gson.annotations.SerializedName

enum class LiteActionType(val key: String) {
    @SerializedName("goToMap")
    GO_TO_MAP("goToMap"),
    @SerializedName("logOut")
    LOG_OUT("logOut");

    companion object {
        /**
         * Compares every key without regard to case, so "LOGOUT" gives LOG_OUT; the loop does not
         * stop early and keeps the last match.
         */
        fun fromKey(key: String): LiteActionType {
            var result: LiteActionType? = null
            values().forEach {
                if (it.key.equals(key, ignoreCase = true)) {
                    result = it
                }
            }
            // Unknown keys fall back to GO_TO_MAP
            if (result == null) result = GO_TO_MAP

            return result!!
        }
    }
}
