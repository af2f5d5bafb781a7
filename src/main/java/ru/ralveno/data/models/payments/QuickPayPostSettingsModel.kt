/*
 * Gson model carrying one boolean, read from the ipsTransfersAllowed JSON key.
 */
package ru.ralveno.data.models.payments

import com.google.gson.annotations.SerializedName

data class QuickPayPostSettingsModel(
    @SerializedName("ipsTransfersAllowed")
    val ipsTransfersAllowed: Boolean
)
