/*
 * Declares Retrofit calls to ipsservice for quick payments: default-bank identification and
 * selection, subscription status and changes, me2me products and the last c2c payments.
 */
package ru.ralveno.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.ralveno.data.models.payments.QuickPayPostSettingsModel
import ru.ralveno.data.models.postbankdbo.model.quickPay.QuickPayResponse
import ru.ralveno.data.models.postbankdbo.model.quickPay.SbpLastPaymentResponseItem
import ru.ralveno.data.models.postbankdbo.model.quickPay.SetupDefaultBankOtpSetting
import ru.ralveno.data.models.products.Me2MeStatus

interface QuickPayApiService {
    @GET("ipsservice/api/customers/identification")
    fun getDefaultBankSetting(): Single<SetupDefaultBankOtpSetting?>

    @GET("ipsservice/api/customers/status")
    fun getQuickPayStatus(): Single<QuickPayResponse?>

    /**
     * Completable: success carries no body, only completion or error.
     */
    @PUT("ipsservice/api/customers/subscription")
    fun updateSubscription(
            @Body model: QuickPayPostSettingsModel
    ): Completable

    /**
     * Both filters are non-null and always sent as query parameters.
     */
    @GET("ipsservice/api/v1/customers/me2meProducts")
    fun getMe2MeProducts(
            @Query("macroProductType") macroProductType: String,
            @Query("productType") productType: String
    ): Single<Me2MeStatus>

    @GET("ipsservice/api/v2/customers/c2c/lastpayment")
    fun getLastSbpPayments(): Single<List<SbpLastPaymentResponseItem>>

    /**
     * Takes the same model type that getDefaultBankSetting returns, so a fetched setting can be
     * sent back after changes.
     */
    @POST("ipsservice/api/customers/bank/select")
    fun selectDefaultBank(@Body body: SetupDefaultBankOtpSetting): Completable
}
