package ru.ralveno.data.repositories

import io.reactivex.Single

interface GeoRepository {

    /**
     * Query parameters are passed as a map with String keys and String values.
     */
    fun getGeoLocation(queryMap: Map<String, String>): Single<Any>
}
