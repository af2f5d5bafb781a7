/*
 * Loads an agreement's credit events from the repository, maps them to a UI model and publishes a
 * view state through LiveData. It posts ShowEmpty when the mapped items list is empty and
 * EventsData otherwise. On failure it opens the generic error route. Closing or cancelling that
 * route posts CloseScreen, and retrying calls loadEvents again with the same agreement id.
 */
package ru.ralveno.ui.credit_events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.mappers.CreditEventsResponseToUIModelMapper
import ru.ralveno.data.repository.ICreditRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class CreditEventsViewModel(
    private val creditRepository: ICreditRepository,
    private val routing: Routing
) : BaseViewModel() {

    private val mapper: CreditEventsResponseToUIModelMapper = CreditEventsResponseToUIModelMapper()
    private val mutableEventsLiveData = MutableLiveData<CreditEventsViewState>()

    val eventsLiveData: LiveData<CreditEventsViewState>
        get() = mutableEventsLiveData

    fun loadEvents(agreeId: String) {
        creditRepository.getCreditByAgreeId(agreeId)
            .map(mapper::map)
            .subscribeLoadingSingleSource(
                { events ->
                    if (events.items.isEmpty()) {
                        mutableEventsLiveData.postValue(ShowEmpty(events))
                    } else {
                        mutableEventsLiveData.postValue(EventsData(events))
                    }
                },
                {
                    // A single lambda serves both close and cancel, so either action ends the
                    // screen the same way.
                    val closeScreen = { mutableEventsLiveData.postValue(CloseScreen) }
                    routing.genericError(
                        onCloseAction = closeScreen,
                        onCancelAction = closeScreen,
                        onRetryAction = { loadEvents(agreeId) }
                    )
                }
            )
    }
}
