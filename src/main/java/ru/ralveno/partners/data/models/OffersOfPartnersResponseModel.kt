/*
 * Top-level Gson model of the partners offers payload, split into four parts.
 */
package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

data class OffersOfPartnersResponseModel(
    @SerializedName("categories") val categories: List<OfferCategoryResponse>?,
    @SerializedName("offers") val offers: List<OfferResponse>?,
    @SerializedName("recommendations") val recommendations: List<OfferRecommendationResponse>?,
    @SerializedName("screenName") val screenName: String?
)
