/*
 * Lists top payment services; with defaults, getLastPayments() sends limit=20 and leaves out
 * exTemplateId because it is null.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import ru.ralveno.data.models.postbankdbo.model.payments.LastPayment

interface LastPaymentsServiceApi {
    @GET("lastpaymentsservice/paymentservice/api/payment/top/services")
    fun getLastPayments(@Query("limit") count: Int = 20, @Query("exTemplateId") categoryCode: String? = null): Single<List<LastPayment>>
}
