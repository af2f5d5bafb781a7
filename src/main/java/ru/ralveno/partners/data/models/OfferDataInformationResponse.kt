package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

/**
 * Backend model information for offer
 */
data class OfferDataInformationResponse(
    @SerializedName("value")
    val value: String,
    @SerializedName("name")
    val name: String
)
