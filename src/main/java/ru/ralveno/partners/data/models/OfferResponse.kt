/*
 * Groups the offers of one category, given by id and name, with their entries in data.
 */
package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

data class OfferResponse(
    @SerializedName("categoryId") val categoryId: Int,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("data") val data: List<OfferDataResponse>
)
