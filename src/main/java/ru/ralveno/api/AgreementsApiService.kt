/*
 * Retrofit interface for loan agreement services. It covers early repayment calculations and
 * requests, checking and changing payment dates, archived documents, notifications and raw lists
 * of agreements and products. Each call returns an RxJava Single or a Completable, so no request
 * is sent until subscription. Retrofit drops @Query parameters and @Header values that are null,
 * but rejects a null @Path or @Body value before sending.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.agreement.CheckAgreementServicesResponse
import ru.ralveno.data.models.agreement.FinalScreenResponse
import ru.ralveno.data.models.archieveddocs.CheckArchivedDocsAvailableResponse
import ru.ralveno.data.models.archieveddocs.SendDocsToEmailModel
import ru.ralveno.data.models.archieveddocs.SendDocsToEmailResponse
import ru.ralveno.data.models.containers.contracts.InterestModel
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.cdp.EarlyRepaymentResponseModel
import ru.ralveno.data.models.loan.cdp.LoanCDPResponseModel
import ru.ralveno.data.models.loan.cdp.SendEarlyRepaymentRequestModel
import ru.ralveno.data.models.postbankdbo.request.agreement.ChangePaymentDateRequest

interface AgreementsApiService {

    /**
     * type fills the {type} path segment, and every query value is non-null, so all six parameters
     * are always sent.
     */
    @GET("creditcalculatorservice/api/cdp/{type}")
    fun calculateCdp(
        @Path("type") type: String,
        @Query("cdpAmount") cdpAmount: Double,
        @Query("amount") amount: Double,
        @Query("rate") rate: Float,
        @Query("payment") payment: Double,
        @Query("monthCount") monthCount: Int,
        @Query("startDate") startDate: String,
    ): Single<LoanCDPResponseModel>

    /**
     * A null authorization leaves the Authorization header out of the request.
     */
    @POST("contractservice/agreementservices/earlyRepayment")
    fun sendEarlyRepayment(
        @Header("Authorization") authorization: String?,
        @Body model: SendEarlyRepaymentRequestModel
    ): Single<EarlyRepaymentResponseModel>

    /**
     * This uses the v2 path and returns CheckAgreementServicesResponse. getLoanAgreementServices
     * calls the same service name on the older path and returns LoanAgreementServicesParams.
     */
    @GET("contractservice/api/v2/agreementservices/{serviceName}")
    fun getCheckAgreementServices(
        @Path("serviceName") serviceName: String,
        @Query("agreeId") agreeId: String?,
        @Query("newPaymentDate") newPaymentDate: String?
    ): Single<CheckAgreementServicesResponse>

    @GET("contractservice/agreementservices/{serviceName}")
    fun getLoanAgreementServices(
        @Path("serviceName") type: String?,
        @Query("agreeId") agreeId: String?,
        @Query("newPaymentDate") newPaymentDate: String?
    ): Single<LoanAgreementServicesParams>

    /**
     * This hits the same endpoint as getLoanAgreementServices but sends the new payment date as
     * newPaymentDayNum instead of newPaymentDate.
     */
    @GET("contractservice/agreementservices/{serviceName}")
    fun getLoanAgreementServicesByDayNum(
        @Path("serviceName") type: String?,
        @Query("agreeId") agreeId: String?,
        @Query("newPaymentDayNum") newPaymentDayNum: String?
    ): Single<LoanAgreementServicesParams>

    @GET("dashboardservice/getNotification")
    fun getNotifications(): Single<InterestModel>

    /**
     * agreementId fills the path segment, so a null value makes Retrofit reject the call.
     */
    @GET("archiveddocsservice/api/check/{agreementId}")
    fun checkArchivedDocs(
        @Path("agreementId") agreementId: String?
    ): Single<CheckArchivedDocsAvailableResponse>

    /**
     * The response is an untyped JsonObject, so callers parse the fields themselves;
     * getShopperCards and getAgreements work the same way.
     */
    @GET("dashboardservice/archiveProducts")
    fun getArchiveProducts(): Single<JsonObject>

    @GET("contractservice/shopper/cards")
    fun getShopperCards(): Single<JsonObject>

    @POST("archiveddocsservice/api/send")
    fun sendDocsToEmail(@Body body: SendDocsToEmailModel): Single<SendDocsToEmailResponse>

    /**
     * This POSTs to the same v2 agreementservices path that getCheckAgreementServices reads. The
     * authorization header is left out when it is null.
     */
    @POST("contractservice/api/v2/agreementservices/{serviceName}")
    fun changePaymentDate(
        @Header("Authorization") authorization: String?,
        @Path("serviceName") serviceName: String,
        @Body changePaymentDateRequest: ChangePaymentDateRequest?
    ): Single<FinalScreenResponse>

    @GET("contractservice/agreements")
    fun getAgreements(): Single<JsonObject>
}
