/*
 * Turns a HardCodedPoiFilter into POIFiltersData holding one enabled group, with one enabled
 * operation per listed operation. For the cash filter the list is null, so the group stays empty.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

import ru.ralveno.data.models.geo.POIFiltersData

fun createPoiFiltersData(hardCodedPoiFilters: HardCodedPoiFilter): POIFiltersData {
    val poiFilterData = POIFiltersData()

    val filterGroup = POIFiltersData.FilterGroup<POIFiltersData.FilterPOIOperation>(
        hardCodedPoiFilters.name, hardCodedPoiFilters.id
    )

    filterGroup.setEnabled(true)

    hardCodedPoiFilters.operationList?.forEach {
        val filterPOIOperation =
            POIFiltersData.FilterPOIOperation(it.name, it.id)
        filterPOIOperation.setEnabled(true)

        filterGroup.addItem(filterPOIOperation)
    }

    poiFilterData.addOperationFiltersGroup(arrayListOf(filterGroup))

    return poiFilterData
}
