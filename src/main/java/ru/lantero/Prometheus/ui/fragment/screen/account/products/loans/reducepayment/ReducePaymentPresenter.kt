/*
 * Runs one loan's reduce-payment service request and shows the result, either as a final screen or
 * as an error. At construction it looks up the loan container from the repository by key. If there
 * is no such loan container, the view's content is hidden. The view's confirm listener calls
 * submitReducePayment, which runs the repository call on the IO scheduler and handles the outcome
 * on the main looper. Loading, finished, pending error and final screen state live in fields, so
 * attachView can replay them to a view that attaches later.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.reducepayment

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

class ReducePaymentPresenter(
    key: AccountKey?,
    params: LoanAgreementServicesParams?
) : RxPresenter<IReducePaymentView>(), KoinComponent {

    val context: Context by inject()
    val routing: Routing by inject()
    val contractsRepository: ContractsRepository by inject()

    /**
     * True when the key is null or does not resolve to a LoanContainer; container then stays
     * uninitialized, so attachView returns before reading it.
     */
    private var containerMissing: Boolean = false
    lateinit var container: LoanContainer
    val params: LoanAgreementServicesParams?

    private var loading = false
    private var finished = false

    /**
     * Holds an error raised while no view was attached, until attachView delivers it.
     */
    private var pendingError: RequestError? = null
    private var screenState: FinalScreenState? = null

    init {
        // A null key skips the lookup, so it counts as a missing container.
        val baseContainer: BaseContractContainer<*>? = key?.let { contractsRepository.getContainer(it) }
        if (baseContainer is LoanContainer) {
            container = baseContainer
        } else {
            containerMissing = true
            showContainerErrorIfMissing()
        }
        this.params = params
    }

    /**
     * Returns the flag whether or not a view exists, but hides content only when one is attached.
     */
    private fun showContainerErrorIfMissing(): Boolean {
        if (getView() == null) {
            return containerMissing
        }
        if (containerMissing) {
            getView()?.hideContent()
        }
        return containerMissing
    }

    private fun showError(error: RequestError?) {
        if (error == null) {
            return
        }
        // The error is stored first and cleared only after the view receives it, so a detached
        // presenter keeps it for attachView.
        pendingError = error
        if (getView() != null) {
            getView()?.showError(error)
            pendingError = null
        }
    }

    private fun showFinalScreen() {
        // Both result handlers assign screenState before setting finished, so it is non-null
        // whenever finished is true.
        if (finished && getView() != null) {
            getView()?.showFinalScreen(screenState!!)
        }
    }

    private fun updateLoading() {
        if (getView() != null) {
            getView()?.showProgress(loading)
        }
    }

    fun submitReducePayment() {
        // The request function takes a code and first runs with null. It is also handed, together
        // with the finish callback, to resumeSingleOnAuthError.
        val request: (String?) -> Single<LoanAgreementServicesParams> = { requestReducePayment(it) }
        val finish: () -> Unit = { onRequestFinished() }
        loading = true
        updateLoading()

        // Adding the chain to subscriptions ties it to the presenter's lifetime.
        subscriptions.add(
            request(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                request,
                finish,
                null
            ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe(
                { this.onReducePaymentSuccess(it) },
                { this.onReducePaymentError(it) }
            )
        )
    }

    private fun onRequestFinished() {
        loading = false
        updateLoading()
    }

    /**
     * The shown amount and date come from the constructor's params, not from the response
     * argument. The amount is in minor units, and a missing amount becomes 0.
     */
    private fun onReducePaymentSuccess(params: LoanAgreementServicesParams?) {
        loading = false
        updateLoading()

        finished = true
        val paymentTotal = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(this.params?.getPaymentDueAmount()?.amount ?: 0L)
            .setCurrencyCode(container.currency)
            .build()

        screenState = FinalScreenState.Builder(
            "Уменьшить платёж",
            FinalScreenState.Status.SUCCESS
        )
            .setStatusTitle("Услуга подключена")
            .setStatusDesc("Ваша новая сумма платежа c ${DateUtils.Format.formatParsedWithPattern(this.params?.paymentDueDate!!, "yyyy-MM-dd")} - $paymentTotal")
            .setScreenId("CreditReducePay_Result")
            .setContractComboId(container.comboId)
            .build()

        showFinalScreen()
    }

    private fun onReducePaymentError(throwable: Throwable) {
        loading = false
        updateLoading()

        // A throwable that yields no RequestError ends here, with only the loading flag cleared.
        val requestError = throwable.extractRequestError() ?: return
        // Only a CONTENT error whose cause is a RequestResponseError of type UNKNOWN becomes a
        // failed final screen. Every other RequestError goes to showError.
        if (requestError.errorType == RequestError.RequestErrorType.CONTENT &&
            (requestError.cause as RequestResponseError).type ==
            RequestResponseError.RequestResponseErrorType.UNKNOWN
        ) {
            context.resources.getString(R.string.senkrah_state_payment_error_hint)
            finished = true
            screenState = FinalScreenState.Builder(
                "Уменьшить платёж",
                FinalScreenState.Status.FAIL
            )
                .setStatusTitle("Услуга не подключена")
                .setStatusDesc("Что-то пошло не так. Попробуйте повторить операцию позже")
                .setScreenId("CreditReducePay_Result")
                .build()
            showFinalScreen()
            return
        }

        showError(requestError)
    }

    /**
     * The code is passed through unchanged. The service type, the contract id and the due date
     * from params stay fixed.
     */
    private fun requestReducePayment(code: String?): Single<LoanAgreementServicesParams> {
        return contractsRepository.applyLoanAgreementService(code, LoanAgreementServicesType.REDUCE_PAYMENT, container.contractId, this.params?.paymentDueDate, null, false)
    }

    /**
     * Loan info and the listener are set first; then loading, any pending error and any final
     * screen are replayed.
     */
    fun attachView() {
        if (showContainerErrorIfMissing()) {
            return
        }
        getView()?.showLoanInfo(container, this.params)
        getView()?.setListener(ViewListener())
        updateLoading()
        showError(pendingError)
        showFinalScreen()
    }

    override fun onDestroy() {
        // The listener is cleared before the parent teardown, so the view stops holding the inner
        // class that references this presenter.
        getView()?.setListener(null)
        super.onDestroy()
    }

    private inner class ViewListener : IReducePaymentView.Listener {
        override fun onConfirm() {
            submitReducePayment()
        }
    }

    companion object
}
