/*
 * Marker state that makes the point list fragment drop focus from its search input.
 */
package ru.ralveno.ui.poi.pointlist

internal object ClearFocusSearchInput : POIListViewState()
