/*
 * Runs a two-step loan payment-day change. requestPaymentDetails fetches terms for a chosen day
 * and publishes a confirmation state or a failure finish state. submitNewPaymentDate sends the
 * change and publishes a success or failure finish state. Every result lands in the one viewState
 * LiveData. Server refusals arrive as a response with a non-empty errorCode rather than as an
 * exception, so each success handler checks that field first.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.resumeSingleOnAuthError

class ChangePaymentDateNewViewModel(
    private val contractsRepository: ContractsRepository,
    private val routing: Routing

) : BaseViewModel() {

    /**
     * Only this class writes it; getViewState exposes it read-only, and each new value replaces
     * the previous state.
     */
    private val viewState = MutableLiveData<ChangePaymentDateViewState>()

    fun getViewState(): LiveData<ChangePaymentDateViewState> = viewState

    private fun onPaymentDetailsLoaded(
        screen: ChangePaymentDateScreen,
        contractId: LoanContainer,
        newPaymentDay: String,
        it: LoanAgreementServicesParams
    ) {
        // Both amounts are formatted with a fixed ruble sign before errorCode is checked, so they
        // are built even for a refusal.
        val detailsDueAmount = MoneyUtils.MoneyStringBuilder()
            .setMoney(it.getPaymentDueAmount())
            .setCurrencyCode("₽")
            .build()
        val details = MoneyUtils.MoneyStringBuilder()
            .setMoney(it.getCommission())
            .setCurrencyCode("₽")
            .build()

        // A null or empty errorCode means the terms can be shown; null dates become empty strings
        // instead of failing.
        if (it.errorCode.isNullOrEmpty()) {
            viewState.value = ShowSecondScreen(
                screen,
                it.paymentDueDate ?: "",
                detailsDueAmount.toString(),
                details.toString(),
                contractId.contractId,
                it.planCloseDate ?: "",
                newPaymentDay
            )
        } else {
            // This preview step uses the errorScreen texts, while the submit step uses the
            // errorFinalScreen ones; a server clientMessage wins when present.
            viewState.value = ShowFinish(
                false,
            screen.errorScreenTitleMb ,
            it.clientMessage ?: screen.errorScreenDescriptionMb
        )
        }
    }

    /**
     * Every transport failure becomes the single Error state; the throwable is not inspected.
     */
    private fun onPaymentDetailsError(it: Throwable) {
        viewState.value = Error
    }

    /**
     * On success, ShowSecondScreen carries this contractId and newPaymentDay, the same values
     * submitNewPaymentDate takes.
     */
    fun requestPaymentDetails(container: LoanContainer, newPaymentDayNum: String, changePaymentDateScreen: ChangePaymentDateScreen) {
        subscribeLoadingSingleSource(
            contractsRepository.changeCardPaymentDay(container.contractId, newPaymentDayNum),
            { onPaymentDetailsLoaded(changePaymentDateScreen, container, newPaymentDayNum, it) },
            { onPaymentDetailsError(it) }
        )
    }

    fun submitNewPaymentDate(
        contractId: String,
        newPaymentDay: String,
        changePaymentDateScreen: ChangePaymentDateScreen
    ) {
        // A local function of deviceId, so it can be passed by reference to
        // resumeSingleOnAuthError; the first attempt passes null.
        fun requestChangePaymentDate(deviceId: String?): Single<LoanAgreementServicesParams> {
            return contractsRepository.changeLoanPaymentDay(
                deviceId,
                LoanAgreementServicesType.CHANGE_PAYMENT_DATE,
                contractId,
                newPaymentDay
            )
        }
        subscribeLoadingSingleSource(
            requestChangePaymentDate(null)
                .resumeSingleOnAuthError(
                    subscriptions,
                    routing,
                    ::requestChangePaymentDate,
                    ::onSubmitDone,
                    null
                ),
            { onChangeSuccess(newPaymentDay, changePaymentDateScreen, it) },
            { onChangeError(changePaymentDateScreen, it) }
        )
    }

    /**
     * Handed to resumeSingleOnAuthError to set the shared loading state to Done.
     */
    private fun onSubmitDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    /**
     * A null response passes the errorCode check, because null?.errorCode.isNullOrEmpty() is true,
     * so it is reported as success.
     */
    private fun onChangeSuccess(
        newPaymentDay: String,
        screen: ChangePaymentDateScreen,
        loanAgreementServicesParams: LoanAgreementServicesParams?
    ) {
        // Uses the day exactly as passed in, e.g. "15" gives "...15 числа...". A response with a
        // non-empty errorCode goes to the failure finish screen instead.
        if (!loanAgreementServicesParams?.errorCode.isNullOrEmpty()) {
            viewState.value = ShowFinish(
                false,
                screen.errorFinalScreenTitleMb,
                loanAgreementServicesParams?.clientMessage ?: screen.errorFinalScreenDescriptionMb
            )
            return
        }
        val str = "Новая дата платежа ${newPaymentDay} числа каждого месяца"
        viewState.value =
            ShowFinish(true, screen.successFinalScreenTitleMb, str)
    }

    /**
     * An exception never shows a server message; only the configured final error texts are used.
     */
    private fun onChangeError(screen: ChangePaymentDateScreen, it: Throwable) {
        viewState.value = ShowFinish(
            false,
            screen.errorFinalScreenTitleMb,
            screen.errorFinalScreenDescriptionMb
        )
    }

}
