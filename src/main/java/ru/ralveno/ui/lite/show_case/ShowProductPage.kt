/*
 * Route state carrying a catalogue item and an optional, nullable message.
 */
package ru.ralveno.ui.lite.show_case

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem

data class ShowProductPage(
    val catalogueItem: CatalogueItem,
    val message: String?
) : LiteShowCaseRouteState()
