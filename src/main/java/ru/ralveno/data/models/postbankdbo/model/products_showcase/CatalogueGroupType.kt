package ru.ralveno.data.models.postbankdbo.model.products_showcase

/** How a banner of the catalogue's product list is drawn. */
enum class CatalogueGroupType {
    HORIZONTAL_BANNER,
    VERTICAL_BANNER,
    ACTION_BANNER
}
