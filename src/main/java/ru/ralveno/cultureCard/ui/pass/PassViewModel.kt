/*
 * Loads the pass as soon as the view model is constructed and publishes the result as a
 * PassViewState through read-only viewData. A load failure opens the routing's generic error
 * screen, whose retry action calls loadPass again. openScenario either routes to products or emits
 * OnBackPressed. openPass unsubscribes the contract when an id is given, then routes to the
 * take-photo screen with the same scenario.
 */
package ru.ralveno.cultureCard.ui.pass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.cultureCard.repository.CultureCardRepository
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class PassViewModel(
    private val cultureCardRepository: CultureCardRepository,
    private val contractsRepository: ContractsRepository,
    private val routing: Routing,
) : BaseViewModel() {

    private val mutableViewData = MutableLiveData<PassViewState>()
    val viewData: LiveData<PassViewState>
        get() = mutableViewData

    init {
        loadPass()
    }

    fun loadPass() {
        subscribeLoadingSingleSource(
            source = cultureCardRepository.getCardTariffs(),
            onSuccess = ::onPassLoaded,
            onError = ::onPassError
        )
    }

    private fun onPassLoaded(pass: PassModel) {
        // Only a null photo counts as missing. An empty string still produces ShowPass, and the
        // fragment shows a placeholder for it.
        if (pass.userPhoto != null) {
            mutableViewData.value = ShowPass(pass)
        } else {
            mutableViewData.value = NoPhoto
        }
    }

    private fun onPassError(e: Throwable) {
        // The throwable is not inspected; every failure leads to the same retryable error screen.
        routing.genericError(onRetryAction = ::retry)
    }

    private fun retry() {
        loadPass()
    }

    fun openScenario(scenario: PassScenario) {
        when (scenario) {
            PassScenario.PRODUCTS -> routing.openProducts()
            PassScenario.TICKETS -> mutableViewData.value = OnBackPressed
        }
    }

    fun openPass(contractId: String?, scenario: PassScenario){
        // A null contractId skips the unsubscribe, and the photo screen still opens.
        contractId?.run { contractsRepository.unsubscribeContract(this) }
        routing.openTakePhoto(scenario)
    }
}
