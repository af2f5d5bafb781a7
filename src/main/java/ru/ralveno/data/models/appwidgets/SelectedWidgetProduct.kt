/*
 * Pairs a widget's selection mode with the products it covers, which may be null.
 */
package ru.ralveno.data.models.appwidgets

data class SelectedWidgetProduct(
    val selectionType: WidgetProductSelectionType,
    val product: List<WidgetProduct>?,
)
