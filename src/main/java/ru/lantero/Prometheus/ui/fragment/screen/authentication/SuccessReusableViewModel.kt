/*
 * Loads a card by its uuid for the reissue flow and publishes the outcome as a
 * SuccessReusableViewState through LiveData that the fragment observes.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class SuccessReusableViewModel(
    private val orderCardRepository: OrderCardRepository
) : BaseViewModel() {

    val viewData: LiveData<SuccessReusableViewState>
        get() = mutableViewData
    private val mutableViewData = MutableLiveData<SuccessReusableViewState>()

    fun loadReissueInfo(cardUuid: String?) {
        // A null uuid sends no request and emits no state.
        if (cardUuid != null) {
            // Success emits ShowCardReissueScreen with the uuid and the loaded card; failure emits
            // Error.
            orderCardRepository.getCardByUid(cardUuid).subscribeLoadingSingleSource(
                { mutableViewData.value = ShowCardReissueScreen(cardUuid, it) },
                { mutableViewData.value = Error },
            )
        }
    }

}
