/*
 * Declares the Retrofit call that loads arrests for one agreement as a single RxJava result.
 */
package ru.ralveno.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.ralveno.data.model.ArrestsResponse

interface ArrestApi {
    @GET("contractservice/arrests/{agreeId}")
    fun fetchArrests(@Path("agreeId") agreeId: String?): Single<ArrestsResponse>
}
