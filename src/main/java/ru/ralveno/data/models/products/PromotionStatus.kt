/*
 * Maps a promotion status string to an enum value.
 */
package ru.ralveno.data.models.products

import com.google.gson.annotations.SerializedName

enum class PromotionStatus(val key: String) {
    /**
     * Gson reads the same strings as key.
     */
    @SerializedName("notFulfilled")
    NOT_FULFILLED("notFulfilled"),

    @SerializedName("fulfilled")
    FULFILLED("fulfilled");

    companion object {
        /**
         * Compares keys ignoring case, so "FULFILLED" gives FULFILLED; any key that matches
         * nothing falls back to NOT_FULFILLED.
         */
        fun fromKey(key: String): PromotionStatus {
            return values().firstOrNull() { it.key.equals(key, true) } ?: NOT_FULFILLED
        }
    }
}
