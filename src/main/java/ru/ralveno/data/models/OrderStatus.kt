/*
 * Maps order-status strings to enum constants, both for Gson and through fromString, where unknown
 * input becomes NOT_AVAILABLE.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

enum class OrderStatus {
    @SerializedName("FirstOrder")
    FIRST_ORDER,

    @SerializedName("NextOrder")
    NEXT_ORDER,

    @SerializedName("InProcess")
    IN_PROCESS,
    NOT_AVAILABLE;

    companion object {

        /**
         * Matching is exact and case-sensitive, so null or "firstorder" yields NOT_AVAILABLE.
         */
        @JvmStatic
        fun fromString(status: String?) = when (status) {
            "FirstOrder" -> FIRST_ORDER
            "NextOrder" -> NEXT_ORDER
            "InProcess" -> IN_PROCESS
            else -> NOT_AVAILABLE
        }
    }
}
