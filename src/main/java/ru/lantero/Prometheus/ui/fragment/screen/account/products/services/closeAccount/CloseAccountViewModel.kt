/*
 * Builds the state for the account-closing screen and sends the closing request. On creation it
 * looks up the account's container and, if there is one, publishes a title built from the contract
 * number together with the given message. checkCloseAccount sends the SMS contract document
 * request with no OTP code, wrapped by resumeSingleOnAuthError, which gets closeAccountCheckSingle
 * as its factory for repeat calls. A result goes to routingState and an error goes to viewData,
 * and views read both through the read-only getters.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeAccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.lantero.Prometheus.R
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.products.account.CheckCloseAccount
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class CloseAccountViewModel(
    private val accountKey: AccountKey,
    private val message: String,
    private val routing: Routing,
    private val contractsRepository: ContractsRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    private val viewData = MutableLiveData<CloseAccountUiState>()
    private val routingState = MutableLiveData<CloseAccountRoutingState>()

    init {
        // When getContainer returns null, init emits nothing and viewData stays unset until an
        // error arrives.
        contractsRepository.getContainer(accountKey)?.let {
            val cardNumber = it.contractDbo2Model.contractNumber
            val title = resourceRepository.getFormattedString(
                R.string.account_closing_document_title,
                "••${cardNumber.takeLast(4)}"
            )
            viewData.value = CloseAccountUiState.ShowData(title, message)
        }
    }

    fun checkCloseAccount() {
        subscribeLoadingSingleSource(
            source = closeAccountCheckSingle(null).resumeSingleOnAuthError(
                disposables = subscriptions,
                router = routing,
                observableFactory = this::closeAccountCheckSingle,
                dismissListener = ::onLoadingDone,
                null
            ),
            onSuccess = ::handleCheckResult,
            onError = ::handleCheckError
        )
    }

    /**
     * The cast hands out the same object, typed as read-only LiveData.
     */
    fun getRoutingState() = routingState as LiveData<CloseAccountRoutingState>

    fun getViewData() = viewData as LiveData<CloseAccountUiState>

    private fun closeAccountCheckSingle(otpCode: String?): Single<CheckCloseAccount> {
        return contractsRepository.getSmsContractDocument(otpCode, accountKey.contractId)
    }

    private fun onLoadingDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun handleCheckResult(check: CheckCloseAccount) {
        // The contract is unsubscribed in the repository only when status is true, and before the
        // route is emitted.
        if (check.status) {
            contractsRepository.unsubscribeContract(accountKey.contractId)
            routingState.value = CloseAccountRoutingState.ShowCloseAccountAccess(check.message)
        } else {
            routingState.value = CloseAccountRoutingState.ShowCloseAccountFailure(check.message)
        }
    }

    private fun handleCheckError(error: Throwable) {
        // The throwable is dropped, so every failure shows the same DefaultError state.
        viewData.value = CloseAccountUiState.DefaultError
    }
}
