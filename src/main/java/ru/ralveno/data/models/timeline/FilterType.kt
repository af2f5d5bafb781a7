/*
 * Lists the filter kinds, each with the string used both for Gson serialization and in Filter's
 * comma-joined text.
 */
package ru.ralveno.data.models.timeline

import com.google.gson.annotations.SerializedName

enum class FilterType(val value: String) {
    @SerializedName("multibonus")
    MULTIBONUS("multibonus"),

    @SerializedName("haveCashBack")
    HAVE_CASHBACK("haveCashBack"),

    @SerializedName("tariffActive")
    TARIFF_ACTIVE("tariffActive"),

    @SerializedName("cashback")
    LETO_CARD_CASHBACK("cashback")
}
