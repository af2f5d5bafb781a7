/*
 * Declares one Retrofit GET for referral invite data, emitted once through an RxJava Single.
 */
package ru.ralveno.products_showcase.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.ralveno.products_showcase.data.ReferalDataResponseModel

interface ReferalApiService {

    @GET("referalservice/api/invite/Pens")
    fun getReferalData(): Single<ReferalDataResponseModel>
}
