/*
 * Gson model of the widget user settings to save; every field defaults to null, so callers can set
 * only some of them, and only showIssueBanner and lastShown are mutable.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class WidgetsUserSettingsSaveModel(
    @SerializedName("balances")
    val balances: List<TotalBalanceBalancesSaveModel>? = null,
    @SerializedName("items")
    val items: List<TotalBalanceProductsSaveModel>? = null,
    @SerializedName("showIssueBanner")
    var showIssueBanner: Boolean? = null,
    @SerializedName("lastShown")
    var lastShown: String? = null,
    @SerializedName("showTokenPopUp")
    val showTokenPopUp: Boolean? = null,
)
