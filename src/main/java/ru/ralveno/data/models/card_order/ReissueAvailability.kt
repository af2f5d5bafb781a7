/*
 * Gson fills this reissue-availability response from the listed JSON keys; commission, message and
 * error-screen fields are nullable, so missing keys leave them null.
 */
package ru.ralveno.data.models.card_order

import com.google.gson.annotations.SerializedName

data class ReissueAvailability(
    @SerializedName("reissueAvailable")
    val reissueAvailable: Boolean,
    @SerializedName("reissueCommission")
    val reissueCommission: Int?,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("errorScreenDescription")
    val errorScreenDescription: ErrorScreenDescription?
)
