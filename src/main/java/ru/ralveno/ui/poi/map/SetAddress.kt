package ru.ralveno.ui.poi.map

/**
 * Chosen address to write into the search field.
 */
data class SetAddress(val address: String) : POIMapViewState()
