package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

/**
 * Pairs a chip title with its background colour string, both required and read from JSON keys of
 * the same name.
 */
data class CatalogueGroupChipsResponseModel(
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "backgroundColor")
    val backgroundColor: String
)
