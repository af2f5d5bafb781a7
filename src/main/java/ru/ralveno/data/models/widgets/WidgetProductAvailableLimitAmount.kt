/*
 * Gson-mapped money value whose amount stays a String, so nothing parses it here.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class WidgetProductAvailableLimitAmount(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currencyCode")
    val currencyCode: String
)
