/*
 * Gson-mapped totals block of the product widget; the JSON key availableLimitAmounts fills the
 * singular-named property availableLimitAmount, which holds a list.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class WidgetProductTotal(
    @SerializedName("availableLimitAmounts")
    val availableLimitAmount: List<WidgetProductAvailableLimitAmount>,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("buttons")
    val buttons: List<WidgetProductButton>,
)
