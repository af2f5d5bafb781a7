/*
 * Declares Retrofit calls to the schedule service that create, update and delete regular payments
 * and list those available for printing.
 */
package ru.ralveno.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.postbankdbo.api.model.payments.regular_payments.RegularTransferStatement

interface RegularPaymentApiService {
    /**
     * The Authorization header is passed per call here and in createSchedule and deleteSchedule;
     * Retrofit leaves it out when the token is null.
     */
    @PUT("scheduleService/schedule/{scheduleId}")
    fun updateSchedule(
            @Path("scheduleId") scheduleId: String?,
            @Body regularPayment: RegularPayment?,
            @Header("Authorization") token: String?
    ): Completable

    @POST("scheduleService/schedule")
    fun createSchedule(
            @Body regularPayment: RegularPayment?,
            @Header("Authorization") token: String?
    ): Completable

    /**
     * Only this read call takes no token; the list itself may be null.
     */
    @GET("scheduleService/schedule/clientSchedulePrint")
    fun getSchedulePrintList(): Single<List<RegularTransferStatement>?>

    @DELETE("scheduleService/schedule/{scheduleId}")
    fun deleteSchedule(
            @Path("scheduleId") scheduleId: String?,
            @Header("Authorization") token: String?
    ): Completable
}
