/*
 * Fetches the printed form for a deposit request and publishes it through documentLiveData for the
 * dialog to observe. A failed fetch instead posts FatalError to the loading state inherited from
 * BaseViewModel.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit

import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.deposit.order.DepositDocument
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequest
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class OpenDepositInfoViewModel(
    private val depositRepository: DepositRepository
) : BaseViewModel() {

    val documentLiveData = MutableLiveData<DepositDocument>()

    /**
     * Each call starts its own request. postValue lets a result be delivered from any thread.
     */
    fun loadDocument(body: GetPrintedFormRequest) {
        depositRepository
            .getPrintedForm(body)
            .subscribe(
                { documentLiveData.postValue(it) },
                {
                    // The error itself is dropped; only the FatalError state marks the failure.
                    _loadingViewState.postValue(LoadingViewState.FatalError)
                }
            ).addToSubscription()
    }
}
