/*
 * A view model that switches the account's auto-payment agreement on or off through the spare
 * wallet repository and reports results to the screen as SpareWalletAutoPaymentState values.
 * toggleAutoPayment issues the request with loading tracking; success flips the local flag,
 * updates the contracts repository and rebuilds the view, while failure posts an error state.
 * updateView and showRepaymentPdf both read the shared available flag, so their output follows the
 * last successful toggle.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.autopayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.postbankdbo.model.sparewallet.SpareWalletRepayment
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.repository.SpareWalletRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

/**
 * available starts as the constructor value and is flipped after each successful request, so with
 * available = true the first toggle sends "on", then the next one sends "off".
 */
class SpareWalletAutoPaymentViewModel(
    private val dueDate: String,
    private var available: Boolean,
    private val accountKey: AccountKey,
    private val spareWalletRepository: SpareWalletRepository,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Only this class writes states; observers get the read-only viewData view of the same
     * LiveData.
     */
    private val viewStates = MutableLiveData<SpareWalletAutoPaymentState>()
    val viewData: LiveData<SpareWalletAutoPaymentState>
        get() = viewStates

    /**
     * The repository call is cast to Single<SpareWalletRepayment> so it can be passed to the
     * Single-based loading and auth-error helpers.
     */
    private fun requestAutoPayment(token: String?) =
        spareWalletRepository.updateAgreementStatus(
            token,
            accountKey.contractId,
            if (available) "on" else "off"
        ) as Single<SpareWalletRepayment>

    private fun setLoadingDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun onRepaymentSuccess(repayment: SpareWalletRepayment) {
        // Flipping after success keeps the next request and the PDF's processType in step with the
        // last completed change.
        available = !available
        // The contract is unsubscribed, a forced refresh is requested and the cached container is
        // dropped before updateView posts the new flag.
        contractsRepository.unsubscribeContract(accountKey.contractId)
        contractsRepository.refreshContracts(true)
        contractsRepository.removeContainer(accountKey)
        updateView()
    }

    private fun onRepaymentError(e: Throwable) {
        if (e is RequestResponseError) {
            // A RequestResponseError with a null message still yields ShowError, with empty text.
            viewStates.postValue(ShowError(e.message ?: ""))
        } else {
            viewStates.postValue(ShowGenericError)
        }
    }

    fun toggleAutoPayment() {
        // The lambda lets the helper re-run the same request with a token; the first attempt
        // passes null.
        val function = { token: String? -> requestAutoPayment(token) }
        subscribeLoadingSingleSource(
            function(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                function,
                { setLoadingDone() },
                ""
            ), { onRepaymentSuccess(it) }, { onRepaymentError(it) })
    }

    fun showRepaymentPdf() {
        val pdfPath =
            "${configRepository.getConfigBaseUrl()}creditprogramservice/api/pfcardrepayment?agreeId=${accountKey.contractId}" +
                    "&processType=${if (available) "on" else "off"}"
        // value is set directly rather than posted, so this must run on the main thread.
        viewStates.value = ShowPdf(pdfPath)
    }

    fun updateView() {
        val firstName: String? = contractsRepository.getDashboardModel()?.userModel?.firstName
        val secondName: String? = contractsRepository.getDashboardModel()?.userModel?.getSecondNameValue()

        // If the first name is null or empty, the phone number is shown instead.
        val userName = when {
            firstName.isNullOrEmpty() -> userRepository.getPhoneNumber()
            else -> "$firstName $secondName"
        }

        // A due date that cannot be parsed is shown as an empty string.
        val dueDate = DateUtils.Parse.parseOrNull(this.dueDate)?.let { date ->
            DateUtils.ruDateFormat_.format(date)
        } ?: ""

        viewStates.postValue(UpdateView(userName, available, dueDate))
    }

    companion object {

    }
}
