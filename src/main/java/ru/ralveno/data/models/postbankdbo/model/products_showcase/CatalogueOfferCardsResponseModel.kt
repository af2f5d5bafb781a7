/*
 * Gson maps each @SerializedName JSON key onto the matching non-null property of one catalogue
 * offer card. Unlike CatalogueItem, it implements neither Parcelable nor Serializable.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

data class CatalogueOfferCardsResponseModel(
    @SerializedName("iconName")
    val iconName: String, // image
    @SerializedName("title")
    val title: String, // текст
    @SerializedName("pointEnabled")
    val pointEnabled: Boolean, // показать точку
    @SerializedName("action")
    val action: Action // действие
)
