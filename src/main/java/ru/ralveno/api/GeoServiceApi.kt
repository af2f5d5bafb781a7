/*
 * Finds nearest points by coordinates; each map entry becomes a key=value query parameter, in the
 * map's iteration order.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

import ru.ralveno.data.models.postbankdbo.model.geo.RegionResponseModel

interface GeoServiceApi {
    @GET("geoservice/poi/nearestPointByCoordinates")
    fun getNearestPoints(@QueryMap qMap: Map<String, String>): Single<RegionResponseModel>
}
