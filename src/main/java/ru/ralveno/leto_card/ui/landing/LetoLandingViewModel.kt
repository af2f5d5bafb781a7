/*
 * Checks whether a card can be assigned and then assigns it. Construction starts loadCards. A
 * result equal to true becomes a CanAssignCard state that the fragment observes. assignCard sends
 * the request through the auth-error helper. Success opens the card-assigned route. Check and
 * assign failures show a generic error whose retry repeats the same call.
 */
package ru.ralveno.leto_card.ui.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.repositories.CardRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class LetoLandingViewModel(
    private val cardRepository: CardRepository,
    private val routing: Routing
) : BaseViewModel() {

    private val errorMessage = MutableLiveData<String>()
    private val viewStateData = MutableLiveData<LetoLandingViewState>()

    init {
        // The check runs at construction, so the state may already be set when the fragment begins
        // observing. LiveData replays the latest value to a new observer.
        checkAssignment()
    }

    fun getViewData(): LiveData<LetoLandingViewState> = viewStateData

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun assignCard() {
        // The first call passes null, which is sent as an empty string. The same lambda goes to
        // resumeSingleOnAuthError, which also receives a callback that sets the loading state to
        // Done.
        val request: (String?) -> Single<AssignDvkModel> = { otp -> cardRepository.loadCardsWithOtp(otp.orEmpty()).cast(AssignDvkModel::class.java) }
        subscribeLoadingSingleSource(
            request(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                request,
                { _loadingViewState.value = LoadingViewState.Done },
                null
            ),
            ::onAssigned,
            ::onAssignError
        )
    }

    private fun onAssigned(assignDvkModel: AssignDvkModel) {
        routing.openCardAssigned()
    }

    private fun onAssignError(throwable: Throwable) {
        routing.genericError { retryAssign() }
    }

    private fun retryAssign() {
        assignCard()
    }

    fun checkAssignment() {
        subscribeLoadingSingleSource(
            cardRepository.loadCards().cast(CheckAssignDvkModel::class.java),
            ::onCheckResult,
            ::onCheckError
        )
    }

    private fun onCheckResult(checkModel: CheckAssignDvkModel) {
        // A result that is null or false sets no state, so the terms never appear and submit stays
        // as laid out.
        if (checkModel.result == true) {
            viewStateData.value = CanAssignCard(checkModel)
        }
    }

    private fun onCheckError(throwable: Throwable) {
        routing.genericError { retryCheck() }
    }

    private fun retryCheck() {
        checkAssignment()
    }

    fun openTerms(checkAssignDvkModel: CheckAssignDvkModel) {
        routing.assignDvk(checkAssignDvkModel, false)
    }

}
