/*
 * Gson model for a card-order result; every field is nullable, so callers must handle absent
 * values.
 */
package ru.ralveno.cultureCard.models

import com.google.gson.annotations.SerializedName

data class OrderCardResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("maskedPan")
    val maskedPan: String?,
    @SerializedName("expDate")
    val expDate: String?,
    @SerializedName("cardUid")
    val cardUid: String?
)
