/*
 * A POIFiltersViewState with no data, kept as one shared object instance.
 */
package ru.ralveno.ui.poi.filters

object FinishWithResult : POIFiltersViewState()
