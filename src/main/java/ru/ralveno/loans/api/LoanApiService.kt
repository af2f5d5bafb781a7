/*
 * Declares the Retrofit endpoints for loans, served by a notification service, a credit
 * application service, a credit holidays service and a POS credit QR code service. Each call
 * returns an RxJava Single that emits one parsed response or an error, or a Completable that only
 * signals completion. Several methods return raw Gson JsonArray or JsonObject values, so callers
 * parse those themselves. LoansModule builds the implementation through IRetrofitHolder, and
 * relative paths resolve against that Retrofit instance's base URL.
 */
package ru.ralveno.loans.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralveno.data.models.loan.CreditHolidaysInfo
import ru.ralveno.data.models.loan.NotificationResponseModel
import ru.ralveno.data.models.loan.poscredit.PosCreditPaymentQrCodeModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel

interface LoanApiService {

    /**
     * Defaults apply on Kotlin calls. For example, getLoanNotification(contractId = "42") requests
     * notification/channel/MB?contractId=42&templateCode=banner_credit_cash_mb.
     */
    @GET("notificationservice/api/v2/notification/channel/{channel}")
    fun getLoanNotification(
        @Path("channel") channel: String = "MB",
        @Query("contractId") contractId: String,
        @Query("templateCode") templateCode: String = "banner_credit_cash_mb"
    ): Single<JsonArray>

    @GET("notificationservice/api/notification/{notificationId}")
    fun getNotification(
        @Path("notificationId") applicationId: String?
    ): Single<JsonObject>

    /**
     * The query is fixed in the URL, so every request sends includePhoneNotifications=true.
     */
    @GET("notificationservice/api/notification/channel/{channel}?includePhoneNotifications=true")
    fun getChannelNotifications(
        @Path("channel") channel: String?
    ): Single<JsonArray>

    /**
     * The vendor media type is listed before plain JSON in the Accept header.
     */
    @Headers("Accept: application/vnd.ekassir.v1+json, application/json")
    @GET("creditService/ui/application/{applicationId}/withDetails")
    fun getApplicationDetails(
        @Path("applicationId") applicationId: String?
    ): Single<JsonObject>

    /**
     * This uses the same endpoint as sendNotificationResponse, but it takes a typed body and
     * returns the response JSON.
     */
    @POST("notificationservice/api/notificationResponse")
    fun postNotificationResponse(
        @Body notificationResponse: NotificationResponseModel
    ): Single<JsonObject>

    @GET("notificationservice/api/notification/topUp/{agreeId}")
    fun getTopUpNotification(@Path("agreeId") agreeId: String): Single<NotificationModel>

    /**
     * This is a POST with no body; the agreement id goes in the query string.
     */
    @POST("covidservice/creditHolidaysInfo")
    fun getCreditHolidays(@Query("agreementId") agreeId: String): Single<CreditHolidaysInfo>

    @POST("notificationservice/api/notificationResponse")
    fun sendNotificationResponse(@Body body: JsonObject): Completable

    /**
     * Retrofit omits the Authorization header when the value is null.
     */
    @GET("poscreditservice/v2/creditLine/qrCode")
    fun getQrCode(
        @Header("Authorization") authorization: String?,
        @Query("agreeId") agreeId: String,
    ): Single<PosCreditPaymentQrCodeModel>
}
