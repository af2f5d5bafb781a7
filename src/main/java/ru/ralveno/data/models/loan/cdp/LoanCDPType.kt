/*
 * Lists the type codes that Gson maps from the JSON strings "at" and "ap", plus EMPTY.
 */
package ru.ralveno.data.models.loan.cdp

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class LoanCDPType {

    @SerializedName("at") AT,
    @SerializedName("ap") AP,
    @SerializedName("") EMPTY;

    companion object {
        /**
         * Matches on the constant name after upper-casing, not on the serialized strings. For
         * example, "ap" gives AP and "empty" gives EMPTY, while any other name throws
         * IllegalArgumentException. Locale.ROOT keeps the casing independent of the device
         * language.
         */
        fun getType(value: String): LoanCDPType {
            return valueOf(value.uppercase(Locale.ROOT))
        }
    }
}
