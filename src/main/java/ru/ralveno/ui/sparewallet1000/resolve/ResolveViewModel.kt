/*
 * Runs status requests for the resolve screen and publishes each response through statusLiveData,
 * which the fragment observes.
 */
package ru.ralveno.ui.sparewallet1000.resolve

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ApplicationStatusResponse
import ru.ralveno.ui.base.mvvm.BaseViewModel

class ResolveViewModel(
    private val personalDataInteractor: ResolveInteractor
) : BaseViewModel() {
    val statusLiveData = MutableLiveData<ApplicationStatusResponse>()

    private fun postStatus(
        data: ApplicationStatusResponse
    ) {
        // postValue accepts results from any thread the Single emits on, and delivers them to
        // observers on the main thread.
        statusLiveData.postValue(data)
    }

    /**
     * Errors are dropped, so a failed request leaves statusLiveData unchanged and the screen keeps
     * waiting.
     */
    private fun ignoreError(
        throwable: Throwable
    ) {
    }

    fun loadStatus(
        applicationId: String
    ) {
        // The subscription is registered with addToSubscription from BaseViewModel.
        personalDataInteractor.fetchStatus(applicationId)
            .subscribe(
                Consumer { postStatus(it) },
                Consumer { ignoreError(it) }
            ).also { addToSubscription(it) }
    }
}
