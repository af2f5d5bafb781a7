/*
 * Describes one widget product by its display name, optional contract and card ids, and its kind.
 */
package ru.ralveno.data.models.appwidgets

data class WidgetProduct(
    val displayName: String,
    val contractId: String?,
    val cardId: String?,
    val type: WidgetProductType,
)
