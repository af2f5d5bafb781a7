/*
 * Starts loading the client data as soon as it is created and exposes the interactor's cached
 * LiveData as response. The fragment therefore sees both the first load and later INN edits
 * through that one stream. A failure whose request error has the CONTENT type shows an info
 * message through routing, and any other failure is posted as a FIRST_STEP error.
 */
package ru.ralveno.selfemployed.entry.registration.first

import androidx.lifecycle.LiveData
import org.koin.core.component.inject
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.model.response.SelfEmployedClientResponse
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError

class FirstStepViewModel(private val firstStepInteractor: FirstStepInteractor) : BaseSelfEmployedViewModel() {

    private val routing: Routing by inject()

    val response: LiveData<SelfEmployedClientResponse> = firstStepInteractor.getCachedResponse()

    init {
        firstStepInteractor.getClientResponse()
            .subscribeLoadingSingleSource(::onResponseSuccess, ::onResponseError)
    }

    /**
     * Nothing is done here, because the interactor already posts the result into the LiveData
     * behind response.
     */
    private fun onResponseSuccess(response: SelfEmployedClientResponse) = Unit

    private fun onResponseError(throwable: Throwable) {
        // If no request error can be extracted, the result is null, so the failure takes the
        // postError branch.
        val requestError = throwable.extractRequestError()
        if (requestError?.errorType == RequestError.RequestErrorType.CONTENT) {
            // A fixed title and description are shown instead of a generic error.
            routing.showInfo(
                title = "Сервис не подключен",
                description = "Для подключения сервиса обратитесь в ФНС для получения ИНН"
            )
        } else {
            postError(throwable, EnumViewModel.FIRST_STEP)
        }
    }

    /**
     * Only the cached response changes here, and observers of response get the new INN.
     */
    fun updateInn(inn: String) {
        firstStepInteractor.updateInn(inn)
    }
}
