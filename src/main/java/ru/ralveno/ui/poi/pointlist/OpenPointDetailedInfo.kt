package ru.ralveno.ui.poi.pointlist

/**
 * Opens the details screen of the point with this id.
 */
data class OpenPointDetailedInfo(val pointDetails: String) : POIListViewState()
