/*
 * Fetches nearest points for the given query map from GeoServiceApi, subscribing on the IO
 * scheduler and leaving the delivery thread to the caller.
 */
package ru.ralveno.data.repositories

import android.content.Context

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.ralveno.api.GeoServiceApi
import ru.ralveno.data.models.postbankdbo.model.geo.RegionResponseModel

class AppGeoRepository(
    context: Context,
    private val geoServiceApi: GeoServiceApi
) : AppBaseRepository(context), GeoRepository {

    companion object {}

    override fun getGeoLocation(queryMap: Map<String, String>): Single<RegionResponseModel> =
        geoServiceApi.getNearestPoints(queryMap)
            .subscribeOn(Schedulers.io())

}
