/*
 * Drives an early loan repayment screen: it looks up the loan contract, follows the amount typed
 * in the view, asks the repository for recalculated payment figures and finally submits the
 * repayment. Each amount change first goes through onAmountChanged, which resets computed figures
 * and chooses between full and partial repayment; a second subscription, debounced by one second,
 * calls recalculate for valid partial amounts. The loading and inProgress flags are set by the
 * request callbacks; they gate the submit button and keep confirmRepayment from running twice.
 * Amounts are kept as integers in hundredths of the currency unit.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Date
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalModel
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalStatus
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

@SuppressLint("CheckResult")
class EarlyRepaymentPresenter(
        key: AccountKey?,
        private val mParamsModel: LoanAgreementServicesParams?
) : RxPresenter<IEarlyRepaymentView>(), KoinComponent {

    /**
     * Figures from the last successful recalculation. onAmountChanged clears both, so a partial
     * amount cannot be submitted until a new result arrives.
     */
    private var newOverpaymentAmount: MoneyModel? = null
    private var newMonthlyPayment: MoneyModel? = null
    private var disposable: Disposable? = null
    /**
     * Error from a failed confirmation that came while no view was attached; bindView shows it
     * through showPendingError.
     */
    private var lastError: RequestError? = null
    /**
     * True while a recalculation request is running, which keeps submit disabled.
     */
    private var loading = false
    /**
     * True while the repayment request is running; confirmRepayment refreshes the progress display
     * instead of sending again.
     */
    private var inProgress = false
    private var fullRepayment = true
    private var amountValid = true
    /**
     * Held in hundredths. onAmountChanged sets it as event.amount * 100, and recalculate divides
     * it by 100.
     */
    private var repaymentAmount: Int
    private var loanContainer: LoanContainer? = null
    private var contractMissing: Boolean = false

    private val contractsRepositoryLazy: Lazy<ContractsRepository> = inject()
    private val marketingEventInteractorLazy: Lazy<MarketingEventInteractor> = inject()
    private val routingLazy: Lazy<Routing> = inject()

    /**
     * This depends on contractsRepositoryLazy being declared above it, because Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    init {
        // Starts one hundredth above the full repayment amount. For a full amount of 150050 it
        // holds 150051, which is over the full-repayment threshold.
        this.repaymentAmount = (mParamsModel!!.getFullRepaymentAmountMoneyModel()!!.amount + 1).toInt()
        this.loanContainer = if (key != null) contractsRepository.getContainer(key) as? LoanContainer else null

        if (this.loanContainer == null) {
            contractMissing = true
            // No view is usually attached yet, so this only records the flag; bindView calls it
            // again to show the no-contract state.
            checkContractMissing()
        }
    }

    /**
     * These getters resolve the Koin lazies on first access and keep no field of their own.
     */
    private val contractsRepository: ContractsRepository get() = contractsRepositoryLazy.value

    private val marketingEventInteractor:MarketingEventInteractor get() = marketingEventInteractorLazy.value

    private val routing: Routing get() = routingLazy.value

    /**
     * Disposes the previous recalculation so a stale response cannot overwrite figures for a newer
     * amount.
     */
    private fun cancelRequest() {
        loading = false
        disposable?.dispose()
    }

    private fun checkContractMissing(): Boolean {
        if (this.getView() != null && this.contractMissing) {
            this.getView()?.showNoContract()
        }

        return this.contractMissing
    }

    private fun onAmountChanged(event: IEarlyRepaymentView.AmountChangeEvent) {
        newOverpaymentAmount = null
        newMonthlyPayment = null

        repaymentAmount = event.amount * 100
        amountValid = event.isValid
        // Amount is compared in whole rubles against the full repayment sum
        fullRepayment = repaymentAmount >= (mParamsModel?.getFullRepaymentAmountMoneyModel()!!.amount / 100).toInt() * 100

        updateRepaymentView()
        updateSubmitEnabled()
    }

    private fun showPendingError() {
        if (lastError != null && getView() != null) {
            val responseError = lastError
            lastError = null
            getView()?.showError(responseError)
        }
    }

    private fun showError(responseError: RequestError?) {
        if (responseError != null && getView() != null) {
            getView()?.showError(responseError)
        }
    }

    private fun updateSubmitEnabled() {
        if (getView() != null) {
            // Submit needs a valid amount and no running recalculation, plus either full repayment
            // or a monthly payment that has been recalculated.
            getView()?.setSubmitEnabled(amountValid && !loading && (newMonthlyPayment != null || fullRepayment))
        }
    }

    private fun showRequestError(responseError: RequestError) {
        if (getView() != null) {
            getView()?.showError(responseError)
        }
    }

    private fun updateRepaymentView() {
        if (getView() != null) {
            if (fullRepayment) {
                getView()?.showNextPaymentDate(mParamsModel?.getNextPaymentDateDate())
            } else {
                // The partial branch reads loanContainer with !!, so it relies on bindView having
                // returned early when the contract was missing.
                val currentPaymentDate = loanContainer!!.paymentDueDate
                val currentMonthlyPayment = loanContainer!!.paymentDueAmount
                val currentOverpaymentAmount = mParamsModel?.getCurrentOverpaySum()

                getView()?.showRepaymentDetails(
                        currentPaymentDate,
                        currentMonthlyPayment,
                        currentOverpaymentAmount,
                        newMonthlyPayment,
                        newOverpaymentAmount
                )
            }
        }
    }

    private fun updateProgress() {
        if (getView() != null) {
            getView()?.showProgress(inProgress)
        }
    }

    fun recalculate() {
        cancelRequest()
        // The integer division drops hundredths, so the request carries whole units: 150051
        // becomes 1500.0.
        disposable = contractsRepository
                .getEarlyRepaymentInfo(loanContainer!!.contractId, (repaymentAmount / 100).toDouble())
                .doOnSubscribe { disposable ->
                    loading = true
                    if (getView() != null) {
                        getView()?.setInputEnabled(false)
                    }
                }
                .doFinally {
                    // Runs after both success and error, so input is re-enabled whichever way the
                    // request ends.
                    loading = false
                    if (getView() != null) {
                        getView()?.setInputEnabled(true)
                    }
                }
                .subscribe({ params ->

                    loading = false
                    if (getView() != null) {
                        getView()?.setInputEnabled(true)
                    }

                    newOverpaymentAmount = params.getNewOverpaySum()
                    newMonthlyPayment = params.getPaymentDueAmount()
                    // The response overrides the local full-repayment decision only when it
                    // carries a value.
                    if (params.fullRepayment != null) {
                        fullRepayment = params.fullRepayment
                    }
                    updateRepaymentView()
                    updateSubmitEnabled()

                    val paymentAndEndDateString = params.inaccessibilityMessage

                    if (getView() != null) {
                        getView()?.showInaccessibilityMessage(paymentAndEndDateString)
                    }
                }
                ) { throwable ->
                    loading = false
                    if (getView() != null) {
                        getView()?.setInputEnabled(true)
                    }
                    val requestError = throwable.extractRequestError()
                    if (requestError != null) {
                        showRequestError(requestError)
                    }
                }

        // Registered with RxPresenter; calling cancelRequest first means at most one recalculation
        // of ours is live.
        addDisposable(disposable!!)
    }

    fun bindView() {
        // With no contract, nothing is subscribed and the view only shows the no-contract state.
        if (checkContractMissing()) {
            return
        }
        getView()?.showContractInfo(loanContainer, mParamsModel)
        getView()?.setInitialAmount(repaymentAmount)
        getView()?.setListener(ViewListener())
        // Immediate subscriber: it updates validity, the full-repayment flag and the view on every
        // keystroke.
        addDisposable(getView()?.amountChangesObservable()?.observeOn(AndroidSchedulers.mainThread())!!
                .subscribe(AmountChangeEventConsumer()))

        // Second subscriber to the same stream: it waits for one second without changes, then
        // hands off to RecalcAmountChangeEventConsumer. By then the immediate subscriber has
        // already updated fullRepayment for that event.
        addDisposable(getView()?.amountChangesObservable()!!.debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecalcAmountChangeEventConsumer()))

        updateRepaymentView()
        updateSubmitEnabled()
        showPendingError()
    }

    override fun onDestroy() {
        if (getView() != null) {
            // Detaches the listener so the view stops calling onConfirm on this presenter.
            getView()?.setListener(null)
        }
        super.onDestroy()
    }

    fun confirmRepayment() {
        if (inProgress) {
            updateProgress()
        } else {
            // The analytics event ignores its own errors and does not hold up the repayment.
            marketingEventInteractor.sendEventWithParameters(
                    EventType.PRODUCT,
                    EventSubType.PDP,
                    arrayOf(Parameters("AgreeNum", loanContainer!!.contractId))
            ).onErrorComplete().subscribe()

            if (fullRepayment) {
                // Replaces the +1 start value or the rounded typed value with the exact full
                // amount, so the request carries that sum.
                repaymentAmount = mParamsModel!!.getFullRepaymentAmountMoneyModel()!!.amount.toInt()
            }

            // Builds the apply request for a given otp. The first call passes null, and the
            // builder itself is also handed to resumeSingleOnAuthError together with
            // onRequestFinished.
            val function = { otp: String? ->
                contractsRepository.applyLoanAgreementService(
                        otp,
                        LoanAgreementServicesType.EARLY_REPAYMENT, loanContainer!!.contractId,
                        null,
                        repaymentAmount.toDouble() / 100,
                        false
                )
            }

            val onRequestFinished = {
                inProgress = false
                updateProgress()
            }

            inProgress = true
            updateProgress()

            addDisposable(function(null).resumeSingleOnAuthError(subscriptions, routing, function, onRequestFinished, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { mParamsModel ->
                                inProgress = false
                                updateProgress()
                                // The lambda parameter mParamsModel hides the constructor property
                                // here; the date comes from the response.
                                val balance = loanContainer!!.repayAccountBallance!!
                                var remainingAmount: MoneyModel? = null
                                var requiredRepaymentDateDate: Date? = mParamsModel.getRequiredRepaymentDateDate()

                                // If the repay account holds too little, the shortfall becomes
                                // remainingAmount and the required date moves one day earlier. For
                                // example, an amount of 150050 against a balance of 100000 gives
                                // 50050.
                                if (balance < repaymentAmount) {
                                    val remainder = repaymentAmount - balance
                                    remainingAmount = MoneyModel(remainder, "RUR")
                                    requiredRepaymentDateDate = DateUtils.addDays(requiredRepaymentDateDate, -1)
                                }

                                val result = EarlyRepaymentFinalModel(
                                        EarlyRepaymentFinalStatus.SUCCESS,
                                        requiredRepaymentDateDate,
                                        MoneyModel(repaymentAmount.toLong(), "RUR"),
                                        remainingAmount,
                                        loanContainer!!.contractId
                                )
                                getView()?.showResult(result)
                            }
                    ) { throwable ->
                        inProgress = false
                        updateProgress()

                        // Stored when no view is attached, so a view attached later can still
                        // show it through showPendingError.
                        if (getView() == null) {
                            lastError = throwable.extractRequestError()
                        }

                        throwable.extractRequestError()?.let {
                            // A CONTENT error whose cause has the UNKNOWN type leads to the FAIL
                            // result screen; every other request error is shown as an error
                            // message.
                            if (it.errorType == RequestError.RequestErrorType.CONTENT
                                    && (it.cause as RequestResponseError?)!!.type == RequestResponseError.RequestResponseErrorType.UNKNOWN
                            ) {
                                val result = EarlyRepaymentFinalModel(
                                        EarlyRepaymentFinalStatus.FAIL, null, null, null, null
                                )
                                getView()?.showResult(result)
                            } else {
                                showError(it)
                            }
                        }
                    })
        }
    }

    private inner class AmountChangeEventConsumer : Consumer<IEarlyRepaymentView.AmountChangeEvent> {
        override fun accept(amountChangeEvent: IEarlyRepaymentView.AmountChangeEvent) {
            onAmountChanged(amountChangeEvent)
        }
    }

    private inner class RecalcAmountChangeEventConsumer : Consumer<IEarlyRepaymentView.AmountChangeEvent> {
        /**
         * Recalculation is only needed for valid partial amounts; a full repayment submits without
         * new figures.
         */
        override fun accept(amountChangeEvent: IEarlyRepaymentView.AmountChangeEvent?) {
            if (amountChangeEvent != null) {
                if (amountChangeEvent.isValid && !fullRepayment) {
                    recalculate()
                }
            }
        }
    }

    private inner class ViewListener : IEarlyRepaymentView.Listener {

        override fun onConfirm() {
            confirmRepayment()
        }
    }

    companion object

}
