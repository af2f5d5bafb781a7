/*
 * Declares a geolocation lookup that sends a String-to-String query map and emits a region
 * response.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.geo.RegionResponseModel

interface GeoRepository {

    fun getGeoLocation(queryMap: Map<String, String>): Single<RegionResponseModel>
}
