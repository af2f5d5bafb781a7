/*
 * Holds one recommended offer read by Gson, each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

data class OfferRecommendationResponse(
    @SerializedName("actionUID") val offerId: String,
    @SerializedName("categoryId") val categoryId: Int?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("iconImage") val iconImage: String,
    @SerializedName("imageName") val imageName: String,
    @SerializedName("label") val label: String,
    @SerializedName("percentDiscount") val percentDiscount: Double?,
    @SerializedName("subLabel") val subLabel: String
)
