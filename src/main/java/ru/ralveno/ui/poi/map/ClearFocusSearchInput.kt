/*
 * A data-free singleton subtype of POIMapViewState; all uses share one instance.
 */
package ru.ralveno.ui.poi.map

object ClearFocusSearchInput : POIMapViewState()
