/*
 * Declares the deposit-service HTTP calls as a Retrofit interface with RxJava results. These calls
 * open and close deposits, change prolongation, fetch calculator settings, available deposits and
 * printed forms, and update or delete drafts. Several calls return OtpParamsModel. Single emits
 * one parsed body or an error, and Completable reports only success or failure.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import ru.ralveno.data.models.deposit.ChangeDepositDraft
import ru.ralveno.data.models.deposit.CloseDeposit
import ru.ralveno.data.models.deposit.ProlongationChange
import ru.ralveno.data.models.deposit.order.DepositDocument
import ru.ralveno.data.models.deposit.order.DepositDraft
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequest
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequestNew
import ru.ralveno.data.models.postbankdbo.request.deposits.PrintedFormCloseDeposit

interface DepositApiService {
	/**
	 * Same endpoint as createDeposit. This variant parses the reply into OTP parameters.
	 */
	@POST("depositservice/create/")
	fun createDepositOtp(@Body body: JsonObject): Single<OtpParamsModel>

    /**
     * Returns the raw Response, so the caller reads the status code and body itself instead of
     * relying on a parsed model.
     */
    @POST("depositservice/create/")
    fun createDeposit(@Body body: JsonObject): Single<Response<ResponseBody>>

    @POST("depositservice/closeDeposit/")
    fun closeDeposit(@Body data: CloseDeposit): Single<OtpParamsModel>

    @POST("depositservice/closeGoalAccount/")
    fun closeGoalAccount(@Body data: CloseDeposit): Single<OtpParamsModel>

    @POST("depositservice/changeProlongation/")
    fun changeProlongation(@Body data: ProlongationChange): Single<OtpParamsModel>

    @GET("depositservice/availableDeposits/calc-settings")
    fun getCalcSettings(@QueryMap params: Map<String, String>): Single<CalculatorResponseModel>

    /**
     * The filter is fixed in the path, so every call sends replenishmentFilter=false.
     */
    @GET("depositservice/availableDeposits?replenishmentFilter=false")
    fun getAvailableDeposits(): Single<JsonObject>

    @POST("depositservice/printedForm")
    fun getPrintedForm(@Body body: GetPrintedFormRequest): Single<DepositDocument>

    /**
     * Shares the printedForm endpoint with getPrintedForm and differs only in the request body
     * type.
     */
    @POST("depositservice/printedForm")
    fun getPrintedFormNew(@Body body: GetPrintedFormRequestNew): Single<DepositDocument>

    /**
     * Closing a deposit can yield several documents, hence a list.
     */
    @POST("depositservice/printedFormCloseDeposit")
    fun getPrintedFormCloseDeposit(@Body body: PrintedFormCloseDeposit): Single<List<DepositDocument>>

    /**
     * The uuid is substituted into the path segment; no response body is expected.
     */
    @DELETE("depositservice/draftApplicationDbo/{uuid}")
    fun deleteDraft(@Path(value = "uuid") uuid: String): Completable

    @PUT("depositservice/draftApplicationDbo")
    fun updateDraft(@Body body: ChangeDepositDraft): Single<DepositDraft>
}
