/*
 * Groups contract, loyalty, goal-account, template and dashboard endpoints in one Retrofit
 * interface; each Single emits one parsed model, a JsonObject or a raw body.
 */
package ru.ralveno.api

import okhttp3.ResponseBody
import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template

interface ContractsApiService {
    /**
     * The Double amount becomes text through its toString, so 1500.0 is sent as
     * repaymentAmount=1500.0.
     */
    @GET("contractservice/calculateRepayment")
    fun calculateRepayment(@Query("agreeId") contractId: String, @Query("repaymentAmount") amount: Double): Single<LoanAgreementServicesParams>

    /**
     * A null contractId or loyaltyType drops that query parameter rather than sending an empty
     * value.
     */
    @GET("loyaltyprogramservice/api/cashback/loyalty")
    fun getLoyaltyCashback(@Query("agreeId") contractId: Int?, @Query("loyaltyType") loyaltyType: String?): Single<LetoCardCashbackDetailsModel>

    /**
     * Posts the account JSON and emits OTP parameters, while updateGoalAccount sends changes with
     * PUT to goalAccount/ and emits JSON.
     */
    @POST("depositservice/createGoalAccount/")
    fun createGoalAccount(@Body body: JsonObject?): Single<OtpParamsModel>

    @PUT("depositservice/goalAccount/")
    fun updateGoalAccount(@Body data: JsonObject?): Single<JsonObject>

    @GET("paymentTemplate/api/v1/templates/{templateId}")
    fun getTemplate(@Path("templateId") templateId: String?): Single<Template>

    @POST("dashboardservice/v2/customizeProduct")
    fun saveCustomization(@Body body: JsonObject): Single<ResponseBody>

    @PUT("contractservice/contract/settings")
    fun updateContractSettings(@Body body: JsonObject): Single<ResponseBody>
}
