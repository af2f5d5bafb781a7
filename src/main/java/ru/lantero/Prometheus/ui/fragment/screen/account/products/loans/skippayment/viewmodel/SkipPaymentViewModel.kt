/*
 * Sends the skip-payment request for a loan contract and turns its outcome into a ShowFinish value
 * for the final screen. skipPayment runs the request through the loading helper from
 * BaseViewModel. Both the success and the error branch write to finishData, which the view
 * observes through getFinishData. Titles come from the SkipPaymentScreen config, with built-in
 * texts used when a config field is null.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.ShowFinish
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

class SkipPaymentViewModel(
    private val contractsRepository: ContractsRepository,
    private val routing: Routing
) : BaseViewModel() {

    private val finishData = MutableLiveData<ShowFinish>()

    /**
     * Builds the repository call with the fixed service type SKIP_PAYMENT, the contract id and the
     * due date; the first call passes a null orderId.
     */
    private fun requestSkipPayment(container: LoanContainer, paymentDueDate: String, orderId: String?) = contractsRepository.applyLoanAgreementService(
        orderId,
        LoanAgreementServicesType.SKIP_PAYMENT,
        container.contractId,
        paymentDueDate,
        null,
        false
    )

    /**
     * The success subtitle shows paymentDueDate reformatted with the day-and-month pattern "dd
     * MMMM", while the error screen uses only config texts and fallbacks.
     */
    fun skipPayment(container: LoanContainer, paymentDueDate: String, skipPaymentScreen: SkipPaymentScreen) {
        // resumeSingleOnAuthError gets a lambda that rebuilds the request with the value it
        // receives as orderId, and another lambda that sets the loading state to Done.
        subscribeLoadingSingleSource(
            requestSkipPayment(container, paymentDueDate, null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                { requestSkipPayment(container, paymentDueDate, it) },
                { _loadingViewState.value = LoadingViewState.Done },
                null
            ),
            onSuccess = {
                val date = DateUtils.Format.formatParsedWithPattern(paymentDueDate, "dd MMMM")
                finishData.value =
                    ShowFinish(true, skipPaymentScreen.successFinalScreenTitleMb ?: "Услуга успешно подключена", "Следующий платеж по вашему кредиту $date")
            },
            onError = {
                finishData.value = ShowFinish(false, skipPaymentScreen.errorFinalScreenTitleMb ?: "Не удалось подключить услугу ", skipPaymentScreen.errorFinalScreenDescriptionMb ?: "Повторите или попробуйте выполнить действие позже")
            }
        )
    }

    /**
     * Exposes finishData read-only, so only this view model sets the finish result.
     */
    fun getFinishData(): LiveData<ShowFinish> = finishData

}
