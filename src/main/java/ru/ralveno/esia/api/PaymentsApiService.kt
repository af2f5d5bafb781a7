/*
 * Retrofit interface in which each method becomes one HTTP request against the client's base URL.
 * The calls cover invoicing and subscriptions, the payments menu, payment templates, QR
 * authorisation, schedules and autopayments, the dashboard calendar, operation refresh and
 * local-card QR codes. Calls that return data give a Single of a parsed model or of a raw Gson
 * JsonObject. Calls that return only success give a Completable, which completes on a 2xx status
 * and signals an error otherwise. Where an Authorization header is a parameter, the caller
 * supplies it on every call.
 */
package ru.ralveno.esia.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.deeplink.DeeplinkConfirmationScreenModel
import ru.ralveno.data.models.localCards.QrCodeForLocalCardModel
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.CheckAutopaymentResponse
import ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment.PaymentTemplate
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Groups
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.Templates
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Service
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription
import ru.ralveno.domain.models.RefreshOperationModel
import ru.ralveno.domain.models.SaveTemplateModel
import ru.ralveno.domain.models.UpdateTemplateModel
import ru.ralveno.domain.models.ValidateCyberQrModel

interface PaymentsApiService {
    /*
        INVOICINGSERVICE
     */
    @GET("invoicingService/invoice")
    fun getInvoices(): Single<List<Invoice>>

    /**
     * The result stays a raw JsonObject, so the caller has to pick out the fields it needs.
     */
    @GET("invoicingService/subscription/service/{subscriptionServiceId}")
    fun getSubscriptionService(@Path("subscriptionServiceId") serviceId: String): Single<JsonObject>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null category sends the
     * request with no category filter.
     */
    @GET("invoicingService/subscription/services")
    fun getSubscriptionServices(@Query("category") category: String?): Single<List<Service>>

    @GET("invoicingService/subscription")
    fun getSubscriptions(): Single<List<Subscription>>

    /**
     * This uses the same path as getSubscriptions, and with a null category it sends exactly the
     * same request.
     */
    @GET("invoicingService/subscription")
    fun getSubscriptionsByCategory(@Query("category") category: String?): Single<List<Subscription>>

    @GET("invoicingService/subscription/{subscriptionId}")
    fun getSubscription(@Path("subscriptionId") subscriptionId: String): Single<JsonObject>

    /**
     * The token comes in per call rather than from an interceptor, and Retrofit omits the header
     * entirely when props is null.
     */
    @DELETE("invoicingService/subscription/{subscriptionId}")
    fun deleteSubscription(
        @Header("Authorization") props: String?,
        @Path("subscriptionId") subscriptionId: String
    ): Completable

    /**
     * The configured converter serialises the map as a flat JSON object of string keys and values,
     * which is the whole new subscription.
     */
    @POST("invoicingService/subscription")
    fun createSubscription(
        @Header("Authorization") props: String?,
        @Body props2: Map<String, String>
    ): Completable


    /**
     * subscriptionId must be non-null when called, because Retrofit rejects a null value for a
     * path parameter. Only the body map carries the changed values.
     */
    @PUT("invoicingService/subscription/{subscriptionId}")
    fun updateSubscription(
        @Header("Authorization") props: String?,
        @Path("subscriptionId") subscriptionId: String?,
        @Body props2: Map<String, String>
    ): Completable




    /*
        MENUSERVICE
     */
    @GET("menuservice/api/v1/menu")
    fun getMenu(
        @Query("id") id: String? = null,
        @Query("menuId") menuId: String? = "payments,transfers,services,ips_transfer",
        @Query("query") searchQuery: String? = null,
        @Query("parentId") parentId: String? = null,
        @Query("skip") skip: String? = "0",
        @Query("top") top: String? = "100",
        @Query("regionCode") regionCode: String?,
        @Query("locality") locality: String? = "home,wideArea",
        @Query("templated") templated: Boolean? = null
    ): Single<MenuWrapper>


    /*
        PAYMENTTEMPLATE
     */
    @GET("paymentTemplate/api/v1/templateGroups")
    fun getTemplateGroups(
        @Query("includeDeleted") includeDeleted: Boolean,
        @Query("includeUserGroups") includeUserGroups: Boolean
    ): Single<Groups>

    /**
     * A null groupId omits the parameter, so the request is sent without a group filter.
     */
    @GET("paymentTemplate/api/v1/templates")
    fun getTemplates(@Query("groupId") groupId: String?): Single<Templates>

    /**
     * The POST creates a template, and the server answers with the stored Template rather than an
     * empty body.
     */
    @POST("paymentTemplate/api/v1/templates")
    fun saveTemplate(@Body model: SaveTemplateModel): Single<Template>

    /**
     * The PUT goes to the collection path with no id in the URL, so the body model alone
     * identifies the template to update.
     */
    @PUT("paymentTemplate/api/v1/templates")
    fun updateTemplate(@Body model: UpdateTemplateModel): Completable

    /**
     * Like the other nullable path parameters, templateId has to be non-null by the time the
     * request is built.
     */
    @DELETE("paymentTemplate/api/v1/templates/{templateId}")
    fun deleteTemplate(@Path("templateId") templateId: String?): Completable


    /*
        AUTH
     */
    @GET("auth/qrinfo")
    fun getQrInfo(@Query("qr") qr: String): Single<DeeplinkConfirmationScreenModel>

    /**
     * The scanned QR data goes in the body, and the only result is success or an error carrying
     * the HTTP status.
     */
    @POST("auth/validateQr")
    fun validateQr(@Body model: ValidateCyberQrModel): Completable


    /*
        SCHEDULESERVICE
     */
    @GET("scheduleService/schedule")
    fun getRegularPayments(@Query("templateId") templateId: String?): Single<Array<RegularPayment>>

    /**
     * Availability comes back as an untyped JsonObject that the caller interprets.
     */
    @GET("scheduleService/schedule/available/{templateId}")
    fun getScheduleAvailability(@Path("templateId") templateId: String): Single<JsonObject>

    /**
     * The autopayment for the template comes back as an untyped JsonObject.
     */
    @GET("scheduleService/autopayment/{templateId}")
    fun getAutopayment(@Path("templateId") templateId: String?): Single<JsonObject>

    /**
     * The whole PaymentTemplate is sent for the server to check, and the answer is parsed into
     * CheckAutopaymentResponse.
     */
    @POST("scheduleService/autopayment/check")
    fun checkAutopayment(@Body paymentTemplate: PaymentTemplate): Single<CheckAutopaymentResponse>


    /*
        DASHBOARDSERVICE
     */
    @GET("dashboardservice/paymentAssistant")
    fun getPaymentCalendar(): Single<PaymentCalendarModel>


    /*
        PAYHUBADAPTER
     */
    @PUT("payhubadapter/api/v1/banking/operation/{operationId}")
    fun refreshOperation(
        @Header("Authorization") props: String?,
        @Path("operationId") operationId: String,
        @Body model: RefreshOperationModel
    ): Single<JsonObject>

    /*
        QRCODESERVICE
     */
    @GET("QrCodeService/local-card")
    fun getLocalCardQrCode(@Query("contract_id") contractId: String): Single<QrCodeForLocalCardModel>
}
