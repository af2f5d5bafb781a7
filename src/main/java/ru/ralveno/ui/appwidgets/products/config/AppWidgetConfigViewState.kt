/*
 * Root of every screen state the config view model sends to the activity.
 */
package ru.ralveno.ui.appwidgets.products.config

sealed class AppWidgetConfigViewState
