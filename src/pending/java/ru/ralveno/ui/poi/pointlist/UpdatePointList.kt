package ru.ralveno.ui.poi.pointlist

import ru.ralveno.ui.poi.viewholders.POIViewHolder

/**
 * Rows of the points list. Written from its callers (no declaration in the first commit).
 */
data class UpdatePointList(val points: List<POIViewHolder.POIItem>) : POIListViewState()
