/*
 * Resolves a deep link to a Route: source fills the path dl/{source}, and a null payload omits the
 * id query.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.deeplink.Route

interface DeepLinkApiService {
    @GET("dl/{source}")
    fun getRoute(@Path("source") source: String, @Query("id") payload: String?): Single<Route>
}
