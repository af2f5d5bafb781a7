/*
 * Backs a deposit detail screen where the user picks a sum and term, and it keeps a server-side
 * draft calculation in step with those choices. loadDeposit builds the first ShowData snapshot
 * from repository settings, publishes it on the view-data LiveData, decides how to treat any
 * incoming draft id, and starts the debounced sum pipeline. Later term and amount changes copy
 * that snapshot, store it back into showDataModel and publish it on a separate LiveData. Every
 * method that reads showDataModel needs loadDeposit to have run first.
 */
package ru.ralveno.calculate.ui.deposit.detail.detail_with_calc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.ralveno.calculate.domain.PeriodDetailModel
import ru.ralveno.calculate.ui.deposit.detail.common.DepositDetailBaseViewModel
import ru.ralveno.calculate.ui.deposit.detail.extensions.calculateDepositPayout
import ru.ralveno.calculate.ui.deposit.mappers.PeriodResponseToDetailUIModelMapper
import ru.ralveno.calculate.ui.deposit.mappers.QuickValuesResponseToBubbleUIModelMapper
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.deposit_calc.DepositLength
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.deposit_calc.R

class DepositDetailWithCalcViewModel(
    depositRepository: DepositRepository,
    resourceRepository: ResourceRepository,
    contractsRepository: ContractsRepository,
    userRepository: UserRepository
) : DepositDetailBaseViewModel(
    depositRepository,
    resourceRepository,
    contractsRepository,
    userRepository
) {
    /**
     * Current screen state; lateinit, so reading it before loadDeposit assigns it throws.
     */
    private lateinit var showDataModel: ShowData

    /**
     * Id of the draft being recalculated; it is null until routeDraft or a successful createDraft
     * sets it.
     */
    private var draftId: String? = null

    /**
     * Receives only the initial snapshot from loadDeposit; later updates go to showDataLiveData.
     */
    private val viewDataLiveData = MutableLiveData<ShowData>()
    private val agreementLiveData = MutableLiveData<AgreementChangedCheck>()
    private val showDataLiveData = MutableLiveData<ShowData>()

    private val periodMapper = PeriodResponseToDetailUIModelMapper()
    private val quickValuesMapper = QuickValuesResponseToBubbleUIModelMapper()

    /**
     * updateAmount pushes every amount here so scheduleRecalc can debounce draft recalculation.
     */
    private val sumSubject: PublishSubject<Long> = PublishSubject.create<Long>()

    // Debounced sum changes update the draft once the sum is within the allowed bounds.
    private fun scheduleRecalc(depositCode: String) {
        // Only the last sum emitted after one second of silence reaches the subscriber, so typing
        // "25000" quickly sends one recalculation instead of five.
        addToSubscription(
            sumSubject
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sum ->
                    val depositInfo = getDepositRepository().findDepositByCode(depositCode)
                    // The bounds come from the repository on each emission rather than being
                    // cached.
                    val minDepositSum: Long = depositInfo.defaultDepositSettings.minDepositSum
                    val maxDepositSum: Long = depositInfo.defaultDepositSettings.maxDepositSum

                    // The range is inclusive: with min 10000 and max 3000000, 9999 is dropped
                    // while 10000 and 3000000 both recalculate.
                    if (sum in minDepositSum..maxDepositSum) {
                        createDraft(draftId, depositCode, showDataModel.depositLength, sum)
                    }
                }
        )
    }

    /**
     * Passing the stored draftId lets the repository recalculate the existing draft, while null
     * asks for a new one.
     */
    private fun createDraft(draftId: String?, depositCode: String, depositLength: Int, amount: Long) {
        // Only FULL clients get a draft; for any other type nothing is sent and draftId keeps its
        // value.
        if (getUserRepository().getClientType() != ClientType.FULL) return
        // On success the returned id replaces draftId, so the next recalculation targets that
        // draft; an error leaves draftId unchanged.
        subscriptions.add(
            getDepositRepository().calculateDeposit(draftId, depositCode, depositLength, amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ draft -> this.draftId = draft.id }, { })
        )
    }

    // Falls back to "0.01" when no rate matches the term and sum.
    private fun findInterestRate(depositCode: String, amount: Long, depositLength: Int, autoRefillEnabled: Boolean): String {
        // Uses the first rate entry whose days equal the term exactly and whose min/max sums
        // enclose the amount inclusively, e.g. 50000 for 181 days matches an entry with days 181
        // and range 10000..100000.
        val depositRate = findItemByAutoRefill(
            autoRefillEnabled,
            getDepositRepository().findDepositByCode(depositCode)
        )
            ?.depositInterestRates
            ?.firstOrNull { it.days == depositLength && amount.toDouble() in it.minSum..it.maxSum }
        return depositRate?.rate?.toString() ?: "0.01"
    }

    fun getViewData(): LiveData<ShowData> = viewDataLiveData

    /**
     * Predefined settings, when present, override the default amount and term.
     */
    fun loadDeposit(depositCode: String, draftId: String, fromCalc: Boolean) {
        val depositInfo     = getDepositRepository().findDepositByCode(depositCode)
        val predefinedSum   = depositInfo.predefinedDepositSettings?.amount
        val amount          = predefinedSum ?: depositInfo.defaultDepositSettings.defaultDepositValue
        val depositName     = depositInfo.depositTextInfo.depositName.subName
        val depositTitles   = buildOtpTitles(depositInfo, amount)
        val flags           = getAutoRefillFlags(depositInfo)
        val agreementText   = getResourceRepository().getString(R.string.deposit_agreement)
        val depositLength   = depositInfo.predefinedDepositSettings?.days ?: depositInfo.defaultDepositSettings.depositLength.value
        val period          = getPeriodText(depositLength)
        val depositRate     = findItemByAutoRefill(flags.second, depositInfo)
        // flags.second is used both to choose the rate table and as refillChecked below, while
        // flags.first becomes refillEnabled.
        val interestRate    = findInterestRate(depositCode, amount, depositLength, flags.second)

        // The draft is routed before showDataModel is assigned; createDraft does not read it.
        routeDraft(draftId, depositCode, depositLength, amount, fromCalc)

        // Starts the subscriber that reads showDataModel.depositLength, which exists by the time
        // the one-second debounce can fire.
        scheduleRecalc(depositCode)

        // externalSumChange starts as true for the initial snapshot.
        showDataModel = ShowData(
            depositName,
            depositTitles,
            flags.first,
            flags.second,
            agreementText,
            quickValuesMapper.toBubbleModels(amount.toDouble(), depositInfo.defaultDepositSettings),
            amount,
            depositInfo.calculateDepositPayout(amount, depositLength),
            interestRate,
            depositLength,
            periodMapper.map(
                PeriodDetailModel(
                    getDepositRepository().getCalcSettings2().depositLength,
                    depositRate?.depositInterestRates ?: emptyList(),
                    depositLength
                )
            ).periods,
            period,
            true
        )
        viewDataLiveData.value = showDataModel
    }

    /**
     * With fromCalc and an id, the draft is adopted and recalculated with the current values; with
     * an id alone it is only adopted; with an empty id a new draft is requested.
     */
    private fun routeDraft(draftId: String, depositCode: String, depositLength: Int, amount: Long, fromCalc: Boolean) {
        if ( fromCalc && draftId.isNotEmpty() ) {
            this.draftId = draftId
            createDraft(draftId, depositCode, depositLength, amount)
        } else if (draftId.isNotEmpty()) {
            this.draftId = draftId
        } else {
            createDraft(null, depositCode, depositLength, amount)
        }
    }

    fun getAgreementLiveData(): LiveData<AgreementChangedCheck> = agreementLiveData

    fun onAgreementChanged(checked: Boolean) {
        agreementLiveData.value = AgreementChangedCheck(checked)
    }

    fun getShowDataLiveData(): LiveData<ShowData> = showDataLiveData

    /**
     * Keeps the current sum and recomputes rate, payout and period list for the new term. It then
     * publishes the result with externalSumChange false.
     */
    fun onDepositLengthChanged(depositLength: DepositLength, depositCode: String, autoRefillEnabled: Boolean) {
        val depositInfo = getDepositRepository().findDepositByCode(depositCode)
        val depositRate = findItemByAutoRefill(autoRefillEnabled, depositInfo)
        val length     = depositLength.value
        val periodText = depositLength.text
        val rate = findInterestRate(depositCode, showDataModel.sum, length, autoRefillEnabled)

        // This sends its own draft recalculation immediately, bypassing the debounced sum path.
        createDraft(draftId, depositCode, length, showDataModel.sum)
        val _showData = showDataModel.copy(
            refillChecked       = autoRefillEnabled,
            fullAmount          = depositInfo.calculateDepositPayout(showDataModel.sum, length),
            rate                = rate,
            depositLength       = length,
            periods             = periodMapper.map(
                PeriodDetailModel(
                    getDepositRepository().getCalcSettings2().depositLength,
                    depositRate?.depositInterestRates ?: emptyList(),
                    length
                )
            ).periods,
            periodNote          = periodText,
            externalSumChange   = false
        )

        showDataModel = _showData
        showDataLiveData.value = _showData

    }

    /**
     * The Double is truncated to whole units, so 1500.75 becomes 1500, but the quick-value bubbles
     * are built from the untruncated value.
     */
    fun updateAmount(value: Double, depositCode: String, autoRefillEnabled: Boolean, externalChangeSum: Boolean = true) {
        val sum  = value.toLong()
        // Emitted before the range check in scheduleRecalc, so out-of-range amounts still update
        // the screen but do not recalculate the draft.
        sumSubject.onNext(sum)
        val rate = findInterestRate(depositCode, sum, showDataModel.depositLength, autoRefillEnabled)

        val depositInfo = getDepositRepository().findDepositByCode(depositCode)
        val contentText = buildOtpTitles(depositInfo, sum)
        val quickValues = quickValuesMapper.toBubbleModels(value, depositInfo.defaultDepositSettings)

        val _showData = showDataModel.copy(
            refillContent       = contentText,
            refillChecked       = autoRefillEnabled,
            quickValues         = quickValues,
            sum                 = sum,
            fullAmount          = depositInfo.calculateDepositPayout(sum, showDataModel.depositLength),
            rate                = rate,
            externalSumChange   = externalChangeSum
        )

        showDataModel = _showData
        showDataLiveData.value = _showData
    }

    /**
     * Spaces and commas are stripped before parsing, so "1 500,000" becomes 1500000.0, and blank
     * input becomes 0.0; the change is flagged as not external.
     */
    fun onSumTextChanged(sum: String, depositCode: String, autoRefillEnabled: Boolean) {
        val value = if (sum.trim().isNotEmpty()) {
            sum.replace(" ", "").replace(",", "").toDouble()
        } else .0
        updateAmount(value, depositCode, autoRefillEnabled, false)
    }

    /**
     * Returns an empty string while no draft id is known.
     */
    fun getDraftId(): String = draftId.orEmpty()

    fun getAmount(): Long = showDataModel.sum

    /**
     * Clamps the typed sum. Blank or zero becomes the default value, anything between zero and the
     * minimum becomes the minimum, and anything above the maximum becomes the maximum. An in-range
     * sum triggers no update, so with a minimum of 10000, "5 000" becomes 10000 while "20000" is
     * left alone.
     */
    fun validateSum(sum: String, depositCode: String, autoRefillEnabled: Boolean) {
        val depositInfo     = getDepositRepository().findDepositByCode(depositCode)
        val _sum = if (sum.trim().isNotEmpty()) {
            sum.replace(" ", "").replace(",", "").toDouble()
        } else .0

        if ( _sum == .0 ) {
            updateAmount(depositInfo.defaultDepositSettings.defaultDepositValue.toDouble(), depositCode, autoRefillEnabled)
        } else if (_sum > .0 && _sum < depositInfo.defaultDepositSettings.minDepositSum.toDouble()) {
            updateAmount(depositInfo.defaultDepositSettings.minDepositSum.toDouble(), depositCode, autoRefillEnabled)
        } else if (_sum > depositInfo.defaultDepositSettings.maxDepositSum.toDouble()) {
            updateAmount(depositInfo.defaultDepositSettings.maxDepositSum.toDouble(), depositCode, autoRefillEnabled)
        }
    }

    companion object

}
