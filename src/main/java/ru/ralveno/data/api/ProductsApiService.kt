/*
 * Declares Retrofit calls for products and dashboard data. Some change product visibility or
 * contracts, and these return a Completable. Others load the dashboard, balances, contracts,
 * schedules, banners and offers. The rest check or perform card and deposit closing, reissue and
 * prolongation. Most replies arrive as raw Gson JSON for callers to parse, while a few map to
 * typed models. Identifiers are placed into either the path or the query string, depending on the
 * endpoint.
 */
package ru.ralveno.data.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralveno.data.model.BannerDashboardResponse
import ru.ralveno.data.model.CheckChangeProlongationPostModel
import ru.ralveno.data.model.CheckCloseDepositPostModel
import ru.ralveno.data.model.CreditEventsResponseModel
import ru.ralveno.data.models.containers.contracts.PosCreditPartnerSpecialOffersResponseModel
import ru.ralveno.data.models.deposit.HideDepositApplicationPost
import ru.ralveno.data.models.loan.dbo.loan.PaymentSchedule
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ChangeProductVisibilityModel
import ru.ralveno.data.models.products.account.CheckCloseAccount
import ru.ralveno.data.models.products.account.CloseAccountModel
import ru.ralveno.data.models.tokenize.NonTokenizedCardsForShowcase

interface ProductsApiService {

    /**
     * The product id is fixed in this URL, whereas updateInvestitionVisibility below takes it from
     * the caller.
     */
    @PUT("dashboardservice/v2/customizeProduct/THIRD_PARTY_CARD")
    fun updateThirdPartyCardVisibility(
        @Body model: ChangeProductVisibilityModel
    ): Completable

    @PUT("dashboardservice/v2/customizeProduct/{productId}")
    fun updateInvestitionVisibility(
        @Path("productId") productId: String,
        @Body model: ChangeInvestitionVisibilityModel
    ): Completable

    /**
     * The contract changes are sent as an untyped JSON body, so its fields are not checked at
     * compile time.
     */
    @PUT("contractservice/contract/{agreementId}")
    fun updateContract(
        @Path("agreementId") agreementId: String,
        @Body jsonObject: JsonObject
    ): Completable

    @PUT("contractservice/contract/{agreementId}/card/{cardUID}")
    fun updateCardContract(
        @Path("agreementId") agreementId: String,
        @Path("cardUID") cardUid: String,
        @Body jsonObject: JsonObject
    ): Completable

    /**
     * Returns an Observable rather than a Single, like fetchBalances.
     */
    @GET("dashboardservice/dashboard")
    fun fetchDashboard(): Observable<JsonObject>

    @GET("dashboardservice/contract/{agreeId}")
    fun fetchContract(@Path(value = "agreeId") dbo2AgreementId: String): Single<JsonObject>

    /**
     * The withDetails=true parameter is fixed in the URL, so every call asks for the detailed
     * schedule.
     */
    @GET("dashboardservice/paymentSchedule/{agreementId}?withDetails=true")
    fun fetchPaymentSchedule(@Path("agreementId") agreementId: String?): Single<PaymentSchedule>

    @GET("depositservice/goalParameters/")
    fun fetchGoalParameters(): Single<JsonObject?>

    @GET("depositservice/availableGoalAccounts/")
    fun fetchAvailableGoalAccounts(): Single<JsonObject?>

    /**
     * This check posts a typed model but gets back untyped JSON, as checkCloseDeposit does.
     */
    @POST("depositservice/checkChangeProlongation/")
    fun checkChangeProlongation(@Body data: CheckChangeProlongationPostModel): Single<JsonObject?>

    @POST("depositservice/checkCloseDeposit/")
    fun checkCloseDeposit(@Body data: CheckCloseDepositPostModel): Single<JsonObject?>

    @GET("dashboardservice/dashboard/banner")
    fun fetchBanner(): Single<BannerDashboardResponse>

    /**
     * A null cardUid or agreeId is left out of the query instead of being sent empty.
     */
    @GET("cardservice/api/v2/checkCloseCard")
    fun checkCloseCard(
        @Query("cardUid") cardUid: String?,
        @Query("agreeId") agreeId: String?
    ): Single<JsonObject?>

    /**
     * The Authorization header is passed per call, and Retrofit omits the header when the value is
     * null.
     */
    @POST("cardorderservice/api/v2/closeCard")
    fun postCloseCard(
        @Header("Authorization") header: String?,
        @Body data: CloseAccountModel
    ): Single<CheckCloseAccount>

    /**
     * Reads the result of a close request for an agreement after postCloseCard has run.
     */
    @GET("cardorderservice/api/v2/closeCard/{agreeId}")
    fun fetchCloseCardStatus(@Path("agreeId") agreeId: String): Single<CheckCloseAccount?>

    @GET("cardservice/api/v2/checkReissueCard")
    fun checkReissueCard(
        @Query("cardUid") cardUid: String?,
        @Query("agreeId") agreeId: String?
    ): Single<JsonObject?>

    @GET("dashboardservice/creditEvents/{agreeId}")
    fun fetchCreditEvents(@Path("agreeId") agreeId: String): Single<CreditEventsResponseModel>

    @PUT("cardorderservice/api/orderCard/hideApplication")
    fun hideOrderApplication(
        @Query("applicationId") applicationId: String,
        @Query("source") source: String?
    ): Completable

    /**
     * The count is sent as a query value, for example count=3 alongside toCode.
     */
    @GET("poscreditservice/partner/specialOffers")
    fun fetchPartnerSpecialOffers(
        @Query("toCode") toCode: String,
        @Query("count") count: Int
    ): Single<PosCreditPartnerSpecialOffersResponseModel>

    @GET("dashboardservice/nonTokenizedCards")
    fun fetchNonTokenizedCards(@Query("walletType") walletType: String): Single<NonTokenizedCardsForShowcase>

    /**
     * Like fetchDashboard, this call returns an Observable of raw JSON.
     */
    @GET("dashboardservice/v3/balances")
    fun fetchBalances(): Observable<JsonObject>

    /**
     * The trailing slash is part of the path and is kept when the URL is resolved.
     */
    @PUT("depositservice/hideDepositApplication/")
    fun hideDepositApplication(@Body body: HideDepositApplicationPost): Completable

    @GET("dashboardservice/contractDetails/{agreeId}")
    fun getContractDetails(@Path("agreeId") agreeId: String): Single<JsonObject>
}
