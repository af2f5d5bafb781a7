/*
 * Declares Retrofit endpoints for personal services and loyalty programs. Each call returns an
 * RxJava Single that emits one parsed response or an error. Paths are relative, so they resolve
 * against the base URL of the Retrofit instance that creates this interface. Some calls take the
 * Authorization header as a parameter. The POST calls return a raw ResponseBody, which the caller
 * must read or close.
 */
package ru.ralveno.data.network

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.ralveno.data.models.personalservices.EnterLoyalties
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.personalservices.PersonalServices
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyInfo
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimeline
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.UrlModel

interface PersonalServicesApiService {
    /**
     * The Authorization header is supplied per call here rather than fixed on the interface.
     */
    @GET("dashboardservice/personalServices")
    fun getPersonalServices(@Header("Authorization") authHeader: String): Single<PersonalServices>

    @GET("loyaltyprogramservice/api/loyaltyList")
    fun getLoyaltyList(@Header("Authorization") authHeader: String): Single<LoyaltyList>

    /**
     * Retrofit leaves a null agreeId out of the query string.
     */
    @GET("loyaltyprogramservice/api/enterloyalty")
    fun enterLoyalty(
            @Header("Authorization") authHeader: String,
            @Query("loyaltyType") loyaltyType: String,
            @Query("agreeId") agreeId: String?
    ): Single<EnterLoyalties>

    /**
     * A POST with no body. When otpHeader is null, Retrofit sends no Authorization header. The
     * same path is used by getApprovalUrl as a GET that returns a URL model.
     */
    @POST("loyaltyprogramservice/api/approve")
    fun approveLoyalty(
            @Header("Authorization") otpHeader: String?,
            @Query("loyaltyType") loyaltyType: String
    ): Single<ResponseBody>

    /**
     * The page number goes out under the key "pages" and the page size under "countRow". Dates are
     * passed as strings that are already formatted, and any null filter is left out of the URL.
     */
    @GET("loyaltyprogramservice/api/history")
    fun getLoyaltyHistory(
            @Query("loyaltyType") loyaltyType: String,
            @Query("pages") page: Int,
            @Query("countRow") pageCount: Int,
            @Query("dateTo") dateTo: String?,
            @Query("dateFrom") dateFrom: String?,
            @Query("query") searchQuery: String?,
            @Query("operationGroup") operationGroup: String?
    ): Single<LoyaltyTimeline>

    @GET("loyaltyprogramservice/api/clientloyaltyprogram")
    fun getClientLoyaltyProgram(
            @Query("loyaltyType") loyaltyType: String
    ): Single<LoyaltyInfo>

    @GET("loyaltyprogramservice/api/loyaltyprogram")
    fun getLoyaltyProgram(
            @Query("agreeId") agreeId: String,
            @Query("loyaltyType") loyaltyType: String
    ): Single<LoyaltyInfo>

    /**
     * A GET that reads conversion info; convertLoyalty POSTs to the same path to perform the
     * conversion.
     */
    @GET("loyaltyprogramservice/api/conversion")
    fun getConversion(
            @Query("loyaltyType") loyaltyType: String,
            @Query("conversionType") conversionType: String
    ): Single<ConversionInfo>

    @GET("loyaltyprogramservice/api/approve")
    fun getApprovalUrl(
            @Query("loyaltyType") loyaltyType: String,
            @Query("vtbRedirect") vtbQuery: String
    ): Single<UrlModel>

    /**
     * The sums are passed as strings, so their formatting is up to the caller.
     */
    @POST("loyaltyprogramservice/api/conversion")
    fun convertLoyalty(
            @Header("Authorization") otpHeader: String?,
            @Query("conversionType") conversionType: String,
            @Query("expectedSum") expectedSum: String,
            @Query("loyaltyType") loyaltyType: String,
            @Query("operationBonusSum") operationBonusSum: String
    ): Single<ResponseBody>

    /**
     * Takes no parameters and sits under the v1 prefix, unlike the other loyalty endpoints.
     */
    @GET("loyaltyprogramservice/api/v1/chancebalance")
    fun getChanceBalance(): Single<PrizeDrawData>

    /**
     * Like approveLoyalty, a POST with no body whose Authorization header is left out when
     * otpHeader is null.
     */
    @POST("loyaltyprogramservice/api/regservice")
    fun registerLoyaltyService(
            @Header("Authorization") otpHeader: String?,
            @Query("agreeId") agreeId: String,
            @Query("loyaltyType") loyaltyType: String
    ): Single<ResponseBody>
}
