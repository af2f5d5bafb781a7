/*
 * Shows or hides the activity's loader view according to isShow.
 */
package ru.ralveno.ui.appwidgets.products.config

data class ShowLoading(val isShow: Boolean) : AppWidgetConfigViewState()
