/*
 * Retrofit interface with one GET call; the parsed partners response arrives through an RxJava
 * Single.
 */
package ru.ralveno.partners.data.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.ralveno.partners.data.models.OffersOfPartnersResponseModel

/**
 * Partners api service
 */
interface PartnersApiService {
    /**
     * The path has no leading slash, so it is resolved relative to the Retrofit instance's base
     * URL.
     */
    @GET("loyaltyprogramservice/api/partners")
    fun fetchPartners(): Single<OffersOfPartnersResponseModel>
}
