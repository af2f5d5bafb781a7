/*
 * Carries the saved selection, the switch value and the mixed list of headers and product rows
 * that the adapter displays.
 */
package ru.ralveno.ui.appwidgets.products.config

import ru.ralveno.data.models.appwidgets.WidgetProduct

data class SuccessProductsList(
    val selectedItem: List<WidgetProduct>,
    val isSwitchChecked: Boolean,
    val sortedProductList: ArrayList<Any>
) : AppWidgetConfigViewState()
