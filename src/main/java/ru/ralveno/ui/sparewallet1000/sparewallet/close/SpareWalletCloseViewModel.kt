/*
 * Tracks whether the wallet is opened or pre-closed and exposes screen states to the fragment
 * through one LiveData. In the opened state, closeWallet loads the agreement and then checks its
 * status. On success, the state becomes PRECLOSED, the contract is unsubscribed, contracts are
 * refreshed and the pre-closed state is shown. A failure in either request emits ShowError. In the
 * pre-closed state, closeWallet only emits ShowDashboard.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.close

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.repository.SpareWalletRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.sparewallet1000.sparewallet.close.SpareWalletState.OPENED
import ru.ralveno.ui.sparewallet1000.sparewallet.close.SpareWalletState.PRECLOSED
import ru.ralveno.utils.resumeSingleOnAuthError

class SpareWalletCloseViewModel(
    isOpened: Boolean,
    private val agreeId: String,
    private val spareWalletRepository: SpareWalletRepository,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Only onCloseSuccess assigns this, and only to PRECLOSED, so the state never returns to
     * OPENED.
     */
    private var state = if (isOpened) OPENED else PRECLOSED
    private val viewData = MutableLiveData<SpareWalletCloseState>()

    private fun requestCloseWallet() {
        // The first call passes a null token, and the lambda itself is also handed to
        // resumeSingleOnAuthError.
        val request = { token: String? -> spareWalletRepository.checkAgreementStatus(token, agreeId) as Single<Any> }
        subscribeLoadingSingleSource(
            request(null).resumeSingleOnAuthError(subscriptions, routing, request, {
                // This callback sets the loading state to Done.
                _loadingViewState.value = LoadingViewState.Done
            }, ""),
            { onCloseSuccess() },
            { onCloseError(it) }
        )
    }

    private fun onCloseSuccess() {
        // The state must change before showCurrentState so that PreClosedState is emitted.
        state = PRECLOSED
        contractsRepository.unsubscribeContract(agreeId)
        contractsRepository.refreshContracts(true)
        showCurrentState()
    }

    private fun onCloseError(throwable: Throwable) {
        viewData.value = ShowError
    }

    private fun onConfirmedOpen() {
        requestCloseWallet()
    }

    private fun onOpenedCheckError(throwable: Throwable) {
        viewData.value = ShowError
    }

    fun postFinish() {
        // postValue may be called off the main thread and is delivered later, unlike the setValue
        // calls elsewhere here.
        viewData.postValue(Finish)
    }

    fun closeWallet() {
        when (state) {
            OPENED -> subscribeLoadingSingleSource(
                spareWalletRepository.loadAgreement(agreeId),
                { onConfirmedOpen() },
                { onOpenedCheckError(it) }
            )
            else -> viewData.value = ShowDashboard
        }
    }

    fun getViewData(): LiveData<SpareWalletCloseState> = viewData

    fun showPdf() {
        // For a base "B" and agreeId "42", this gives
        // "B/creditprogramservice/api/pfcardreserve?agreeId=42"; agreeId is appended without
        // encoding.
        val url = "${configRepository.getConfigBaseUrl()}$PDF_CLOSE_CARD_URL$agreeId"
        viewData.value = ShowPdf(url)
    }

    fun showCurrentState() {
        when (state) {
            OPENED -> viewData.value = OpenedState
            else -> viewData.value = PreClosedState
        }
    }

    companion object {
        private const val PDF_CLOSE_CARD_URL = "/creditprogramservice/api/pfcardreserve?agreeId="
    }
}
