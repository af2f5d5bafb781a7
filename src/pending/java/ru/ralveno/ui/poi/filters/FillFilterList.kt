package ru.ralveno.ui.poi.filters

/**
 * Data class, so states holding equal lists compare equal.
 */
data class FillFilterList(
    val officeList: List<POISelectableItem>,
    val atmList: List<POISelectableItem>,
    val timeList: List<POISelectableItem>,
    val operationList: List<POISelectableItem>,
) : POIFiltersViewState()
