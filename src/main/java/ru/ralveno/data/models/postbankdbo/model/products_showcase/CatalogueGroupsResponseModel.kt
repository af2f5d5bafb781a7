package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

/** A group of the catalogue's "all products" list: a header and its banners. */
data class CatalogueGroupsResponseModel(
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("items") val items: List<Item> = emptyList()
) {
    /** One banner; bannerType says how it is drawn (an unknown type parses as null). */
    data class Item(
        @SerializedName("bannerType") val bannerType: CatalogueGroupType? = null,
        @SerializedName("title") val title: String = "",
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("imageName") val imageName: String? = null,
        @SerializedName("iconName") val iconName: String? = null,
        @SerializedName("groupKey") val groupKey: String? = null,
        @SerializedName("chips") val chips: CatalogueGroupChipsResponseModel? = null,
        @SerializedName("action") val action: Action? = null
    )
}
