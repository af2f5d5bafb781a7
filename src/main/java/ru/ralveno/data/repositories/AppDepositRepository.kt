/*
 * Wraps the deposit API: listing deposits, fetching printed forms, creating, updating and
 * cancelling drafts, changing renewal and building new deposit applications, each as an Rx Single
 * or Completable with its threading set here. The calculator response is the only mutable state.
 * getAvailableDeposits loads it from the network or the base-class cache and stores it in both
 * that cache and an in-memory field. getCalcSettings2 and findDepositByCode then read it
 * synchronously, so they depend on a response stored earlier, either by a completed
 * getAvailableDeposits call or by an entry already in the cache.
 */
package ru.ralveno.data.repositories

import android.content.Context

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

import ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.api.DepositApiService
import ru.ralveno.data.models.deposit.ChangeDepositDraft
import ru.ralveno.data.models.deposit.CloseDeposit
import ru.ralveno.data.models.deposit.ProlongationChange
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.DepositDocument
import ru.ralveno.data.models.deposit.order.DepositDraft
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.deposit_calc.CalcSettings
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel
import ru.ralveno.data.models.deposit_calc.DepositInfo
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequest
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequestNew
import ru.ralveno.data.models.postbankdbo.request.deposits.PrintedFormCloseDeposit

/**
 * Most calls subscribe on the IO scheduler and deliver on the Android main thread. getDeposits and
 * getAvailableDeposits deliver on the computation scheduler, getDepositDetails applies no
 * schedulers, and createDepositDraft sets no observing thread, so callers of those choose where
 * results arrive.
 */
class AppDepositRepository(
    context: Context,
    private val depositApiService: DepositApiService
) : AppBaseRepository(context), DepositRepository {

    companion object {
        /**
         * Key under which the calculator response is stored in the base-class cache;
         * fetchCalculator checks it and getCachedCalculator reads it.
         */
        private const val DEPOSIT_CALC_CACHE_KEY = "DEPOSIT_CALC_CACHE_KEY"
    }

    /**
     * In-memory copy of the calculator response, filled lazily from the cache by
     * getCachedCalculator and replaced on every network load by cacheCalculator, so reads after
     * the first skip the cache lookup.
     */
    private var calculatorCache: CalculatorResponseModel? = null

    /**
     * Wraps the raw API result in AvailableDepositsModel through its constructor, on the
     * computation scheduler.
     */
    override fun getDeposits(): Single<AvailableDepositsModel> =
        depositApiService.getAvailableDeposits()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(::AvailableDepositsModel)

    override fun getPrintedForm(body: GetPrintedFormRequest): Single<DepositDocument> =
        depositApiService.getPrintedForm(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Single.defer postpones the cache check in fetchCalculator until subscription, so it runs on
     * the IO scheduler, and each resubscription checks the cache again instead of reusing the
     * decision made when the Single was built.
     */
    override fun getAvailableDeposits(forceUpdate: Boolean, map: Map<String, String>)
            : Single<CalculatorResponseModel> =
        Single.defer { fetchCalculator(forceUpdate, map) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())

    override fun cancelDepositDraft(uuid: String): Completable =
        depositApiService.deleteDraft(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun setDepositRenewal(
        agreementId: String,
        renewal: Boolean,
        productDisplayName: String
    ): Single<OtpParamsModel> =
        depositApiService.changeProlongation(ProlongationChange(agreementId, renewal, productDisplayName))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun renameDeposit(
        agreementId: String?,
        depositName: String?,
        isGoalAccount: Boolean
    ): Single<OtpParamsModel> =
        depositApiService.closeGoalAccount(CloseDeposit(agreementId, depositName, isGoal = isGoalAccount))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun updateDepositName(
        agreementId: String?,
        depositName: String?,
        isGoalAccount: Boolean
    ): Single<OtpParamsModel> =
        depositApiService.closeDeposit(CloseDeposit(agreementId, depositName, isGoal = isGoalAccount))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getCalcSettings2(): CalcSettings =
        getCachedCalculator().calcSettings

    override fun getDepositDetails(contractId: String): Single<List<DepositDocument>> =
        depositApiService.getPrintedFormCloseDeposit(PrintedFormCloseDeposit(contractId))

    override fun getPrintedFormNew(body: GetPrintedFormRequestNew): Single<DepositDocument> =
        depositApiService.getPrintedFormNew(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns the first DepositInfo whose productCDRCode equals depositCode; with no match, first
     * throws NoSuchElementException.
     */
    override fun findDepositByCode(depositCode: String): DepositInfo =
        getCachedCalculator().depositInfo.first { it.productCDRCode == depositCode }

    override fun createDepositApplication(
        channel: String,
        product2Code: String,
        principalAmount: Double,
        termMonth: Long,
        currency: String,
        depositDraftUuid: String?
    ): Single<Response<ResponseBody>> {
        // Keys sent to createDeposit: annualPayment is always 0.0, and uuidDraftDbo appears only
        // when depositDraftUuid is non-null, so an empty string is still sent.
        val parameters = JsonObject().apply {
            addProperty("channel", channel)
            addProperty("product2Code", product2Code)
            addProperty("amount", principalAmount)
            addProperty("term", termMonth)
            addProperty("annualPayment", 0.0)
            addProperty("currency", currency)
            depositDraftUuid?.also {
                addProperty("uuidDraftDbo", it)
            }
        }

        return depositApiService.createDeposit(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun createDepositDraft(
        channel: String,
        product2Code: String,
        amount: Double,
        term: Long,
        annualPayment: Double,
        currency: String,
        parentApplicationId: String?
    ): Single<OtpParamsModel> =
        depositApiService.createDepositOtp(JsonObject().apply {
                addProperty("channel", channel)
                addProperty("product2Code", product2Code)
                addProperty("amount", amount)
                addProperty("term", term)
                addProperty("annualPayment", annualPayment)
                addProperty("currency", currency)
                // Unlike uuidDraftDbo in createDepositApplication, parentApplicationId is left out
                // for an empty string as well as for null.
                if (!parentApplicationId.isNullOrEmpty()) {
                    addProperty("parentApplicationId", parentApplicationId)
                }
            })
            .subscribeOn(Schedulers.io())

    override fun calculateDeposit(id: String?, productCode: String, timePeriod: Int, amount: Long): Single<DepositDraft> =
        depositApiService.updateDraft(ChangeDepositDraft(id, productCode, timePeriod, amount))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    // Loads the calculator from the network when forced or when nothing is cached yet
    private fun fetchCalculator(forceUpdate: Boolean, queryMap: Map<String, String>)
            : Single<CalculatorResponseModel> =
        when {
            // The network is used when forceUpdate is set or the persistent cache has no entry;
            // the mapped result is stored before it is emitted, so subscribers and later
            // synchronous readers see the same model.
            forceUpdate || cache.get(DEPOSIT_CALC_CACHE_KEY) == null ->
                depositApiService.getCalcSettings(queryMap)
                    .map { cacheAndReturn(it) }
            else ->
                getCachedCalculator().let { Single.just(it) }
        }

    private fun cacheAndReturn(it: CalculatorResponseModel): CalculatorResponseModel {
        cacheCalculator(it)
        return it
    }

    /**
     * Writes to the persistent cache first and then to the in-memory field, so both copies point
     * at the latest network result.
     */
    private fun cacheCalculator(model: CalculatorResponseModel): Unit {
        cache.put(DEPOSIT_CALC_CACHE_KEY, model)
        calculatorCache = model
    }

    /**
     * Loads the in-memory copy from the cache only on first use; if the cache entry is null at
     * that point, the cast to the non-null type throws, so callers need a stored calculator
     * beforehand.
     */
    private fun getCachedCalculator(): CalculatorResponseModel {
        if (calculatorCache == null) {
            calculatorCache = cache.get(DEPOSIT_CALC_CACHE_KEY) as CalculatorResponseModel
        }

        return requireNotNull(calculatorCache)
    }

}
