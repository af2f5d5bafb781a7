package ru.ralveno.products_showcase.ui.model

import ru.ralveno.products_showcase.ui.header_view.delegate.OfferCardsAdapterType

/**
 * allProductsItems mixes header and banner items in display order, so consumers must dispatch on
 * the runtime type.
 */
internal data class ShowCaseCatalogueWrapper(
    val offerCardsItems: List<OfferCardsAdapterType>,
    val allProductsItems: List<Any>,
    val inaccessibilityMessage: String?
)
