/*
 * A filters view state with three PoiFilterItem lists, plus operations as a list of any
 * AdapterType items.
 */
package ru.ralveno.ui.poi.filters

import ru.ralveno.ui.recyclerview.AdapterType

data class FillFilterList(
    val officeList: List<PoiFilterViewHolder.PoiFilterItem>,
    val atmList: List<PoiFilterViewHolder.PoiFilterItem>,
    val timeList: List<PoiFilterViewHolder.PoiFilterItem>,
    val operationList: List<AdapterType>,
) : POIFiltersViewState()
