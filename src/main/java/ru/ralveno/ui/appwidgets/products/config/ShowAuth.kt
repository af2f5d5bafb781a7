/*
 * Sent without a refresh token or after a failed load, to show the auth layout.
 */
package ru.ralveno.ui.appwidgets.products.config

object ShowAuth : AppWidgetConfigViewState()
