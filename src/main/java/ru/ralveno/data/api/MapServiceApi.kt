/*
 * Declares Retrofit calls that load metro settings and points of interest, returning a typed model
 * and raw JSON respectively.
 */
package ru.ralveno.data.api

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.ralveno.data.model.subway.CitiesAndSubwayStationResponseModel

interface MapServiceApi {

    @GET("settings?configurationType=metro")
    fun fetchMetroSettings(): Single<CitiesAndSubwayStationResponseModel>

    /**
     * The operation string fills the path, while each list adds one query value per element after
     * the fixed profile=mobile. For example, types [a, b] become type=a&type=b.
     */
    @GET("geoservice/v2/poi/{operation}?profile=mobile")
    fun fetchPoi(
        @Path("operation") operation: String,
        @QueryMap queryMap: Map<String, String>,
        @Query("type") types: List<String>,
        @Query("operation") operations: List<String>
    ): Single<JsonObject?>
}
