/*
 * Holds the parameters and agreement for the screen as LiveData and fills them from
 * ParametersInteractor requests built with RxJava. Callers read the streams through the getters,
 * then call loadParameters and loadAgreement with an application id. Results are posted, so they
 * can arrive from a background thread. loadAgreement runs through subscribeLoadingSingleSource,
 * while loadParameters subscribes directly and is registered with addToSubscription.
 */
package ru.ralveno.ui.sparewallet1000.parameters

import androidx.lifecycle.LiveData
import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.inject
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementRequest
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ParametersResponse
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.sparewallet1000.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError

class ParametersViewModel(
    private val interactor: ParametersInteractor,
    private val routing: Routing
) : BaseViewModel() {

    private val parameters = MutableLiveData<ParametersResponse>()
    private val resourceRepository by inject<ResourceRepository>()
    private val agreement = MutableLiveData<AgreementResponse>()
    /**
     * Starts as false, so observers get an unchecked value before setChecked is ever called.
     */
    private val checked = MutableLiveData<Boolean>(false)

    fun loadAgreement(applicationId: String?) {
        // A null id returns at once: no request is made and agreement keeps its last value.
        applicationId ?: return

        // The optional token lets resumeSingleOnAuthError take this factory and build the same
        // request again; the first attempt is made without a token.
        fun createSingle(token: String? = null) =
            interactor.createAgreement(token, AgreementRequest(applicationId = applicationId)) as Single<AgreementResponse>

        subscribeLoadingSingleSource(
            createSingle().resumeSingleOnAuthError(subscriptions, routing, ::createSingle, {
                // This callback, handed to the auth-error wrapper, sets the loading state to Done.
                _loadingViewState.value = LoadingViewState.Done
            }, ""),
            {
                agreement.postValue(it)
            },
            // errors are intentionally ignored here
            {}
        )
    }

    fun getChecked(): LiveData<Boolean> {
        return checked
    }

    fun getAgreement(): LiveData<AgreementResponse> {
        return agreement
    }

    fun getParameters(): LiveData<ParametersResponse> {
        return parameters
    }

    fun loadParameters(applicationId: String) {
        interactor.loadParameters(applicationId).subscribe(
            {
                parameters.postValue(it as ParametersResponse)
            },
            {
                // Status is null when no request error can be extracted. In that case, as with any
                // status other than 403, the error is dropped and no screen is shown.
                val status = it.extractRequestError()?.getStatusCode()
                // access denied: show the error screen
                if (status == 403) {
                    routing.genericError(
                        title = resourceRepository.getString(R.string.forbidden_error_title),
                        message = resourceRepository.getString(R.string.forbidden_error_message)
                    )
                }
            }
        ).addToSubscription()
    }

    fun setChecked(check: Boolean) {
        this.checked.postValue(check)
    }
}
