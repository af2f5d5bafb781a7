package ru.ralveno.ui.poi.pointlist

import ru.ralveno.ui.poi.viewholders.POIViewHolder

/**
 * The points to list, in the order the view model built them.
 */
data class UpdatePointList(val points: List<POIViewHolder.POIItem>) : POIListViewState()
