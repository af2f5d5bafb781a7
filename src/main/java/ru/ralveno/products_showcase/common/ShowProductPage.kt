/*
 * Event that opens a catalogue item's product page, with an optional message.
 */
package ru.ralveno.products_showcase.common

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem

data class ShowProductPage(val catalogueItem: CatalogueItem, val message: String?) :
    BaseShowCaseViewState()
