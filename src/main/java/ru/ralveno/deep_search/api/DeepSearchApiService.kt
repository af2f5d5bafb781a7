/*
 * Declares the Retrofit endpoints for deep search, and each call returns an RxJava Single that
 * emits one parsed response or an error.
 */
package ru.ralveno.deep_search.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.ralveno.deep_search.api.model.DeepSearchConfigModelResponse
import ru.ralveno.deep_search.api.model.DeepSearchQueryModelResponse

interface DeepSearchApiService {
    /**
     * The caller's text is sent as the query parameter, which Retrofit URL-encodes by default.
     */
    @GET("crosssearchservice/keyword")
    fun searchKeyword(@Query("query") query: String): Single<DeepSearchQueryModelResponse>

    @GET("crosssearchservice/frequent")
    fun fetchConfig(): Single<DeepSearchConfigModelResponse>
}
