/*
 * Creates, updates and deletes autopayments under scheduleService/autopayment, passing an optional
 * Authorization token on each call; only creation returns a body.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams

interface CreditAutopaymentApiService {
    /**
     * templateId is non-null here, while updateAutopayment accepts a nullable one that Retrofit
     * rejects at call time.
     */
    @DELETE("scheduleService/autopayment/{templateId}")
    fun deleteAutopayment(@Path("templateId") templateId: String, @Header("Authorization") token: String?): Completable

    /**
     * A null AutoPaymentParams body is rejected by Retrofit before sending.
     */
    @POST("scheduleService/autopayment")
    fun createAutopayment(@Body autoPayment: AutoPaymentParams?, @Header("Authorization") token: String?): Single<JsonObject>

    @PUT("scheduleService/autopayment/{templateId}")
    fun updateAutopayment(@Path("templateId") templateId: String?, @Body autoPaymentParams: AutoPaymentParams?, @Header("Authorization") token: String?): Completable
}
