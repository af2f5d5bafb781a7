package ru.ralveno.ui.poi.filters

/**
 * Data class, so states holding equal lists compare equal.
 */
data class FillFilterList(
    val officeList: List<PoiFilterViewHolder.PoiFilterItem>,
    val atmList: List<PoiFilterViewHolder.PoiFilterItem>,
    val timeList: List<PoiFilterViewHolder.PoiFilterItem>,
    val operationList: List<PoiFilterViewHolder.PoiFilterItem>,
) : POIFiltersViewState()
