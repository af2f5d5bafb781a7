/*
 * Gson-mapped card entry of a product widget, holding display text, image name, payment system,
 * card id, available limit and buttons; panTail is the only nullable field.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

data class WidgetProductContractCard(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("panTail")
    val panTail: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String,
    @SerializedName("cardId")
    val cardId: String,
    @SerializedName("availableLimitAmount")
    val availableLimitAmount: WidgetProductAvailableLimitAmount,
    @SerializedName("buttons")
    val buttons: List<WidgetProductButton>,
)
