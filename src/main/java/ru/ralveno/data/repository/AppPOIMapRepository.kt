/*
 * Forwards point-of-interest searches and category lookups to the map API and subscribes each
 * request on the io scheduler.
 */
package ru.ralveno.data.repository

import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.api.MapServiceApi

internal class AppPOIMapRepository(
    private val mapApi: MapServiceApi
) : POIMapRepository {
    /**
     * All four arguments go to fetchPoi unchanged and in the same order.
     */
    override fun searchPoi(
        operation: String,
        queryMap: Map<String, String>,
        types: List<String>,
        operations: List<String>
    ) =
        mapApi.fetchPoi(
            operation,
            queryMap,
            types,
            operations,
        ).subscribeOn(Schedulers.io())

    /**
     * Category data is fetched through fetchMetroSettings.
     */
    override fun getPoiCategories() =
        mapApi.fetchMetroSettings().subscribeOn(Schedulers.io())
}
