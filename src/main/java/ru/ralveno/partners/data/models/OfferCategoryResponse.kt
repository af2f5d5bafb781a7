package ru.ralveno.partners.data.models

import com.google.gson.annotations.SerializedName

/**
 * Category response
 */
data class OfferCategoryResponse(
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("iconImage")
    val iconImage: String,
    @SerializedName("subLabel")
    val subLabel: String?
)
