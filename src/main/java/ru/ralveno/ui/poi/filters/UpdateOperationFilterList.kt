/*
 * A data-free singleton subtype of POIFiltersViewState; all uses share one instance.
 */
package ru.ralveno.ui.poi.filters

object UpdateOperationFilterList : POIFiltersViewState()
