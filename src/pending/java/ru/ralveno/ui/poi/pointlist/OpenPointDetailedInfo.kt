package ru.ralveno.ui.poi.pointlist

/**
 * Opens the details of the point with id pointDetails. Written from its callers (no declaration in
 * the first commit).
 */
data class OpenPointDetailedInfo(val pointDetails: String) : POIListViewState()
