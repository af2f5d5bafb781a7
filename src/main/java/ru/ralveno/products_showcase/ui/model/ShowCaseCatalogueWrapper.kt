package ru.ralveno.products_showcase.ui.model

import ru.ralveno.products_showcase.ui.header_view.delegate.OfferCardsAdapterType
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * allProductsItems mixes header and banner items in display order; the adapter dispatches on their
 * view types.
 */
internal data class ShowCaseCatalogueWrapper(
    val offerCardsItems: List<OfferCardsAdapterType>,
    val allProductsItems: List<AdapterType>,
    val inaccessibilityMessage: String?
)
