/*
 * Declares Retrofit calls for the self-employed service: receipts, registration, tax and client
 * info, notifications, statements and documents, plus likes, printable-form links and file
 * downloads. Every call except sendLike returns the raw ResponseBody inside a Response, so parsing
 * and status checks fall to the caller. Receipt lists come as Observable, the rest as Single.
 * downloadFile takes a full URL instead of a path relative to the base.
 */
package ru.ralveno.api

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.model.request.CancelReceiptBodyRequest
import ru.ralveno.model.request.CancelRegistrationRequest
import ru.ralveno.model.request.ChangingActivityRequest
import ru.ralveno.model.request.FinishRegistrationRequest
import ru.ralveno.model.response.ArchiveNotificationRequestBody

interface SelfemployedApiService {
    /**
     * pageNum is always sent; the date range and searchKey are dropped from the query when null.
     */
    @GET("selfemployedservice/receiptList")
    fun getReceiptList(@Query("dateFrom") dateFrom: String?, @Query("dateTo") dateTo: String?, @Query("pageNum") pageNum: Int, @Query("searchKey") searchKey: String?): Observable<Response<ResponseBody>>

    @GET("selfemployedservice/receiptListOffline")
    fun getOfflineReceiptList(): Observable<Response<ResponseBody>>

    @GET("selfemployedservice/paymentDocuments")
    fun getPaymentDocuments(): Single<Response<ResponseBody>>

    /**
     * Same path as cancelReceipt below, read with GET instead of POST.
     */
    @GET("selfemployedservice/cancelReceipt")
    fun getCancelReceipt(): Single<Response<ResponseBody>>

    @POST("selfemployedservice/cancelReceipt")
    fun cancelReceipt(@Body jsonObject: CancelReceiptBodyRequest?): Single<Response<ResponseBody>>

    @GET("selfemployedservice/api/v2/documents")
    fun getDocumentsV2(): Single<Response<ResponseBody>>

    @GET("selfemployedservice/api/v2/info")
    fun getInfoV2(): Single<Response<ResponseBody>>

    /**
     * Posts to the dbocrm service rather than selfemployedservice; all inputs go in the query, and
     * a null operationId is omitted.
     */
    @POST("dbocrm/api/likes")
    fun sendLike(
            @Query("mark") mark: Int,
            @Query("operationType") operationType: String,
            @Query("operationId") operationId: String?
    ): Single<JsonObject>

    /**
     * Reaches pfService, not selfemployedservice; the two path values become consecutive segments
     * after url/.
     */
    @GET("pfService/url/{entityType}/{entityId}")
    fun getEntityUrl(@Path("entityType") entityType: String?, @Path("entityId") entityId: String?): Single<Response<ResponseBody>>

    @POST("selfemployedservice/createReceipt")
    fun createReceipt(@Body jsonObject: BillBodyRequest?): Single<Response<ResponseBody>>

    @GET("selfemployedservice/taxInfo")
    fun getTaxInfo(): Single<Response<ResponseBody>>

    @GET("selfemployedservice/otherInfo")
    fun getOtherInfo(): Single<Response<ResponseBody>>

    @POST("selfemployedservice/cancelRegistration")
    fun cancelRegistration(@Body cancelRegistrationRequest: CancelRegistrationRequest?): Single<Response<ResponseBody>>

    @POST("selfemployedservice/finishRegistration")
    fun finishRegistration(@Body jsonObject: FinishRegistrationRequest?): Single<Response<ResponseBody>>

    @GET("selfemployedservice/isSelfEmployed")
    fun isSelfEmployed(): Single<Response<ResponseBody>>

    @GET("selfemployedservice/checkReg")
    fun checkRegistration(@Query("inn") inn: String?): Single<Response<ResponseBody>>

    @GET("selfemployedservice/clientInfo")
    fun getClientInfo(): Single<Response<ResponseBody>>

    @GET("selfemployedservice/notifications")
    fun getNotifications(): Single<Response<ResponseBody>>

    @GET("selfemployedservice/notificationsCount")
    fun getNotificationsCount(): Single<Response<ResponseBody>>

    @POST("selfemployedservice/notificationsArch")
    fun archiveNotifications(@Body requestBody: ArchiveNotificationRequestBody?): Single<Response<ResponseBody>>

    /**
     * Takes the same body type as archiveNotifications, so one request object can serve either
     * call.
     */
    @POST("selfemployedservice/notificationsRead")
    fun markNotificationsRead(@Body requestBody: ArchiveNotificationRequestBody?): Single<Response<ResponseBody>>

    @POST("selfemployedservice/api/v2/activity")
    fun changeActivity(@Body body: ChangingActivityRequest?): Single<Response<ResponseBody>>

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String, @Header("dontOverrideUrl") customHeader: String = "dontOverrideUrl"): Single<Response<ResponseBody>>

    /**
     * Both filters are strings; a null one is dropped from the query.
     */
    @GET("selfemployedservice/getStatement")
    fun getStatement(@Query("requestYear") requestYear: String?, @Query("statementType") statementType: String?): Single<Response<ResponseBody>>
}
