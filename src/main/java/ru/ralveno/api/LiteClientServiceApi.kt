/*
 * Loads the initial product catalogue of the lite client service as a LiteShowCaseResponse with
 * one GET.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.GET

import ru.ralveno.data.models.lite.LiteShowCaseResponse

interface LiteClientServiceApi {

    @GET("liteclientservice/api/catalogue/initialProducts")
    fun getInitialProducts(): Single<LiteShowCaseResponse>

}
