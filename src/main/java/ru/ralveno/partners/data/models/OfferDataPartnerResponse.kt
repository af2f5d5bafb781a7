package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

/**
 * Partner of offer
 */
data class OfferDataPartnerResponse(
    @SerializedName("iconImage")
    val iconImage: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("subLabel")
    val subLabel: String,
    @SerializedName("type")
    val type: String
)
