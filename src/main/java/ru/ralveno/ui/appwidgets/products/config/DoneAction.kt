/*
 * Signals that the selection is saved, so the activity refreshes the widget and closes.
 */
package ru.ralveno.ui.appwidgets.products.config

object DoneAction : AppWidgetConfigViewState()
