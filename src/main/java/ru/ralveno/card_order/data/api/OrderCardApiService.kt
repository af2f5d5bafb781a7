/*
 * Declares Retrofit endpoints for card ordering, covering address suggestion, regular and virtual
 * card orders, debit applications and card reissue. Each call returns an RxJava Single with the
 * parsed body, or a Completable where only success matters, and sends nothing until it is
 * subscribed. Paths are relative, so the host comes from the Retrofit instance that creates this
 * interface. The order-making and confirmation calls take the Authorization header value from the
 * caller.
 */
package ru.ralveno.card_order.data.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralveno.data.models.AvailableAgreementsResponse
import ru.ralveno.data.models.MakeOrderRequestModel
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.PrintedDocResponse
import ru.ralveno.data.models.card_order.ConfirmApplicationRequestModel
import ru.ralveno.data.models.card_order.ConfirmApplicationResponseModel
import ru.ralveno.data.models.card_order.CreateApplicationRequestModel
import ru.ralveno.data.models.card_order.CreateApplicationResponseModel
import ru.ralveno.data.models.card_order.DebitApplicationsModel
import ru.ralveno.data.models.card_order.ReissueAvailability
import ru.ralveno.data.models.card_order.ReissueInfoModel

interface OrderCardApiService {
    /**
     * Raw JSON in and out, so callers build the request and read the reply without a typed model.
     */
    @POST("suggest/address")
    fun suggestAddress(
        @Body address: JsonObject?,
    ): Single<JsonObject>

    /**
     * A null source is left out of the query string, because Retrofit skips null query values.
     */
    @PUT("cardorderservice/api/orderCard/hideApplication")
    fun hideApplication(@Query("applicationId") applicationId: String, @Query("source") source: String?): Completable

    /**
     * A null keyId drops the parameter entirely instead of sending an empty value.
     */
    @GET("cardorderservice/api/orderCard/details")
    fun getOrderCardDetails(@Query("keyId") cardCatalogueKeyId: String?): Single<OrderCardDetails>

    /**
     * Retrofit rejects a null body at call time, so the nullable type does not make null a valid
     * input.
     */
    @POST("cardorderservice/api/orderCard/printedDoc")
    fun printOrderCardDoc(@Body makeOrderRequestModel: MakeOrderRequestModel?): Single<PrintedDocResponse>

    /**
     * The token is sent exactly as given, so any scheme prefix must already be part of it; a null
     * token omits the header.
     */
    @POST("cardorderservice/api/virtual/makeOrder")
    fun makeVirtualOrder(
        @Header("Authorization") token: String?,
        @Body makeOrderRequestModel: MakeOrderRequestModel?
    ): Single<MakeOrderResponse>

    /**
     * The id is placed in the path and URL-encoded by Retrofit, whereas the v2 status call sends
     * it as a query parameter.
     */
    @GET("cardorderservice/api/virtual/statusOrder/{applicationId}")
    fun getVirtualOrderStatus(@Path(value = "applicationId") applicationId: String): Single<MakeOrderResponse>

    @GET("cardorderservice/api/virtual/details")
    fun getVirtualCardDetails(
        @Query("keyId") keyId: String,
        @Query("agreeId") agreeId: String,
    ): Single<OrderCardDetails>

    @GET("cardorderservice/api/virtual/agreement")
    fun getAvailableAgreements(@Query("agreeId") agreeId: String?): Single<AvailableAgreementsResponse>

    @POST("cardorderservice/api/virtual/printedDoc")
    fun printVirtualDoc(@Body makeOrderRequestModel: MakeOrderRequestModel?): Single<PrintedDocResponse>

    @GET("cardorderservice/api/debit/application")
    fun getDebitApplications(@Query("applicationId") applicationId: String): Single<DebitApplicationsModel>

    /**
     * Returns the same MakeOrderResponse model as the virtual status call, so callers can handle
     * both order kinds alike.
     */
    @GET("cardorderservice/api/v2/orderCard/statusOrder")
    fun getOrderStatusV2(@Query("applicationId") applicationId: String): Single<MakeOrderResponse>

    @POST("cardorderservice/api/v2/orderCard/makeOrder")
    fun makeOrderV2(
        @Header("Authorization") token: String?,
        @Body makeOrderRequestModel: MakeOrderRequestModel?
    ): Single<MakeOrderResponse>

    /**
     * All three query values are required and non-null, so each request carries the full card,
     * reason and product triple.
     */
    @GET("cardorderservice/api/reissueCard/checkReissueAvailable")
    fun checkReissueAvailable(
        @Query("cardUid") cardUid: String,
        @Query("reasonCode") reasonCode: String,
        @Query("cardProductId") cardProductId: String
    ): Single<ReissueAvailability>

    @GET("cardorderservice/api/reissueCard/reissueInfo")
    fun getReissueInfo(@Query("cardUid") cardUid: String): Single<ReissueInfoModel>

    @POST("cardorderservice/api/reissueCard/createApplication")
    fun createReissueApplication(@Body request: CreateApplicationRequestModel?): Single<CreateApplicationResponseModel>

    /**
     * Unlike createReissueApplication, the body here is non-null, and the confirmation also
     * carries the caller's Authorization value.
     */
    @POST("cardorderservice/api/reissueCard/confirmApplication")
    fun confirmReissueApplication(
        @Header("Authorization") token: String?,
        @Body confirmApplicationRequestModel: ConfirmApplicationRequestModel
    ): Single<ConfirmApplicationResponseModel>
}
