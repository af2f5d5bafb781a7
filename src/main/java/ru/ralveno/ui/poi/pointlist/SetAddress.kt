package ru.ralveno.ui.poi.pointlist

/**
 * The chosen address text, shown in the search field.
 */
data class SetAddress(val address: String) : POIListViewState()
