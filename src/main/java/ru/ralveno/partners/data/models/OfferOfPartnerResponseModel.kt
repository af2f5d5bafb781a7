package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

/**
 * Each offers for partner response
 */
data class OfferOfPartnerResponseModel(
    @SerializedName("category")
    val category: OfferCategoryResponse,
    @SerializedName("offer")
    val offer: OfferDataResponse
)
