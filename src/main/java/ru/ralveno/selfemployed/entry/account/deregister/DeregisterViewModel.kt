/*
 * Loads the client info on creation and sends deregistration requests, exposing the results as
 * LiveData. state holds the loaded info, and events signals each successful cancellation. Both
 * requests run through the base class's subscribeLoadingSingleSource, and both failures are posted
 * with the DEREGISTER tag.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.model.request.CancelRegistrationRequest
import ru.ralveno.model.response.SelfEmployedClientInfoFromFNSResponse
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel
import ru.ralveno.selfemployed.entry.account.info.InfoViewInteractor

internal class DeregisterViewModel(
    private val deregisterInteractor: DeregisterInteractor,
    infoViewInteractor: InfoViewInteractor
) : BaseSelfEmployedViewModel() {

    private val mutableState = MutableLiveData<SelfEmployedClientInfoFromFNSResponse>()
    val state: LiveData<SelfEmployedClientInfoFromFNSResponse> = mutableState

    private val singleEvent = SingleLiveEvent<Unit>()
    val events: LiveData<Unit> = singleEvent

    /**
     * The load starts in the constructor, before any view observes it, and LiveData keeps the last
     * value for an observer that subscribes later.
     */
    init {
        subscribeLoadingSingleSource(
            source = infoViewInteractor.loadInfo(),
            onSuccess = mutableState::postValue,
            onError = ::handleInfoError
        )
    }

    private fun handleInfoError(e: Throwable) = postError(e, EnumViewModel.DEREGISTER)

    private fun handleDeregisterError(e: Throwable) = postError(e, EnumViewModel.DEREGISTER)

    /**
     * Maps the UI case to the request code one-to-one, and the when must cover every
     * DeregisterCase entry.
     */
    fun cancelRegistration(deregisterCase: DeregisterCase) {
        val code = when (deregisterCase) {
            DeregisterCase.CANCELFROMAPPLICATION -> CancelRegistrationRequest.DeregisterCode.CANCELFROMAPPLICATION
            DeregisterCase.CANCELFROMFNS -> CancelRegistrationRequest.DeregisterCode.CANCELFROMFNS
        }
        val single = deregisterInteractor.requestCancellation(code)
        subscribeLoadingSingleSource(
            source = single,
            onSuccess = { singleEvent.postValue(it) },
            onError = ::handleDeregisterError
        )
    }
}
