/*
 * Gson-mapped contract for a product widget, combining display fields, a limit amount, optional
 * linked cards and buttons.
 */
package ru.ralveno.data.models.widgets

import com.google.gson.annotations.SerializedName

/**
 * Gson fills availableLimitAmount from the availableLimitAmount key or the debtAmount key,
 * whichever it reads last; cardId, panTail and cards may be null.
 */
data class WidgetProductContract(
    @SerializedName("contractId")
    val contractId: String,
    @SerializedName("cardId")
    val cardId: String?,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("panTail")
    val panTail: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String,
    @SerializedName(value = "availableLimitAmount", alternate = ["debtAmount"])
    val availableLimitAmount: WidgetProductAvailableLimitAmount,
    @SerializedName("cards")
    val cards: List<WidgetProductContractCard>?,
    @SerializedName("buttons")
    val buttons: List<WidgetProductButton>
)
