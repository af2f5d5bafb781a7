package ru.ralveno.data.repositories

import android.content.Context

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.ralveno.api.GeoServiceApi

class AppGeoRepository(
    context: Context,
    private val geoServiceApi: GeoServiceApi
) : AppBaseRepository(context), GeoRepository {

    companion object

    /**
     * The query map is passed through unchanged, and results are delivered on the io thread.
     */
    override fun getGeoLocation(queryMap: Map<String, Any>): Single<List<MapGeoPointModel>> =
        geoServiceApi.getNearestPoints(queryMap)
            .subscribeOn(Schedulers.io())

}
