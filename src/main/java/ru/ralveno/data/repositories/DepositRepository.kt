/*
 * Declares deposit access covering catalog and calculator data, drafts, applications, printed
 * forms, renaming and renewal, mostly as Rx Singles. Several calls emit an OtpParamsModel.
 * createDepositApplication instead emits the full Retrofit Response, so the caller sees the status
 * and headers. getCalcSettings2 and findDepositByCode answer synchronously.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.DepositDocument
import ru.ralveno.data.models.deposit.order.DepositDraft
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel

import ru.ralveno.data.models.deposit_calc.CalcSettings
import ru.ralveno.data.models.deposit_calc.DepositInfo
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequest
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequestNew

interface DepositRepository {

    fun getDeposits(): Single<AvailableDepositsModel>

    fun getDepositDetails(contractId: String): Single<List<DepositDocument>>

    /**
     * Both parameters have defaults: forceUpdate is false and map is empty, so a bare call is valid.
     */
    fun getAvailableDeposits(forceUpdate: Boolean = false, map: Map<String, String> = emptyMap()): Single<CalculatorResponseModel>

    /**
     * term is a Long and annualPayment a Double; parentApplicationId is nullable.
     */
    fun createDepositDraft(channel: String, product2Code: String, amount: Double, term: Long, annualPayment: Double, currency: String, parentApplicationId: String?): Single<OtpParamsModel>

    /**
     * With Retrofit, wrapping the body in Response turns a non-success HTTP status into an emitted
     * value rather than an error, so the caller must check it and close the body.
     */
    fun createDepositApplication(channel: String, product2Code: String, principalAmount: Double, termMonth: Long, currency: String, depositDraftUuid: String?): Single<Response<ResponseBody>>

    /**
     * This method and updateDepositName take the same parameters and emit the same result type.
     */
    fun renameDeposit(agreementId: String?, depositName: String?, isGoalAccount: Boolean): Single<OtpParamsModel>

    fun setDepositRenewal(agreementId: String, renewal: Boolean, productDisplayName: String): Single<OtpParamsModel>

    fun getCalcSettings2(): CalcSettings

    fun getPrintedFormNew(body: GetPrintedFormRequestNew): Single<DepositDocument>

    fun getPrintedForm(body: GetPrintedFormRequest): Single<DepositDocument>

    /**
     * Returns a non-null DepositInfo synchronously, so an implementation must decide how to answer
     * when no deposit matches the code.
     */
    fun findDepositByCode(depositCode: String): DepositInfo

    /**
     * amount is a Long here, while createDepositDraft takes a Double amount.
     */
    fun calculateDeposit(id: String?, productCode: String, timePeriod: Int, amount: Long): Single<DepositDraft>

    fun cancelDepositDraft(uuid: String): Completable

    fun updateDepositName(agreementId: String?, depositName: String?, isGoalAccount: Boolean): Single<OtpParamsModel>

    fun clearCache()
}
