/*
 * Pairs one catalogue item with styling taken from its group, copying the name and benefit colors
 * and the group and item keys once, at construction.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem

/**
 * Класс для хранения продукта с информацией о группе
 */
class ItemWrapper(
    catalogueGroup: CatalogueGroup, catalogueItem: CatalogueItem
) {
    val item = catalogueItem
    var nameColor: String = "#FFFFFF"
        private set
    var benefitColor: String = "#FFFFFF"
        private set
    var groupKey: String = ""
        private set
    var itemKey: String = ""
        private set

    init {
        // A null group color keeps the white default, so both color strings are never null when a
        // holder parses them.
        nameColor = catalogueGroup.nameFontColor ?: nameColor
        benefitColor = catalogueGroup.benefitFontColor ?: benefitColor
        groupKey = catalogueGroup.key
        itemKey = item.key
    }

}
