/*
 * Gson maps the product catalogue JSON onto this class, one field per SerializedName key.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

/**
 * Only bestChoiceItems and inaccessibilityMessage are declared nullable; the other lists are
 * expected in every response.
 */
data class CatalogueResponse(
    @SerializedName("groups")
    val groups: List<CatalogueGroup>,
    @SerializedName("offerCards")
    val offerCards: List<CatalogueOfferCardsResponseModel>,
    @SerializedName("allProducts")
    val allProducts: List<CatalogueGroupsResponseModel>,
    @SerializedName("bestChoiceItems")
    val bestChoiceItems: List<CatalogueBestChoiceResponseModel>?,
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null,
)
