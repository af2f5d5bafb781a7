package ru.ralveno.ui.poi.map

/**
 * Chosen address to write into the search field. Written from its callers (no declaration in the
 * first commit).
 */
data class SetAddress(val address: String) : POIMapViewState()
