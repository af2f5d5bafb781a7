package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.deposit_calc.CalcSettings
import ru.ralveno.data.models.deposit_calc.DepositInfo
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequest
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequestNew

interface DepositRepository {

    fun getDeposits(): Single<Any>

    fun getDepositDetails(contractId: String): Single<Any>

    /**
     * Both parameters have defaults: force is false and map is empty, so a bare call is valid.
     */
    fun getAvailableDepositsN(force: Boolean = false, map: Map<String, Any> = emptyMap()): Single<Any>

    /**
     * term is a Long, while calculateDeposit takes its period as days in an Int.
     */
    fun createDepositDraft(channel: String, product2Code: String, amount: Double, term: Long, currency: String, uuidDraft: String): Single<Any>

    fun createDepositApplication(channel: String, product2Code: String, amount: Double, term: Long, annualPayment: Double, currency: String, parentApplicationId: String): Single<Any>

    fun renameDeposit(contractId: String, displayName: String, isGoal: Boolean): Single<Any>

    fun setDepositRenewal(agreementId: String, newValue: Boolean, productDisplayName: String): Single<Any>

    fun getCalcSettings(): CalcSettings

    fun getPrintedFormNew(body: GetPrintedFormRequestNew): Single<Any>

    fun getPrintedForm(body: GetPrintedFormRequest): Single<Any>

    fun findDepositByCode(depositCode: String): DepositInfo

    /**
     * amount is a Long here, while draft and application creation take a Double.
     */
    fun calculateDeposit(id: String, productCode: String, days: Int, amount: Long): Single<Any>

    fun cancelDepositDraft(uuid: String): Completable

    fun updateDepositName(contractId: String, displayName: String, isGoal: Boolean): Single<Any>

    fun clearCache()
}
