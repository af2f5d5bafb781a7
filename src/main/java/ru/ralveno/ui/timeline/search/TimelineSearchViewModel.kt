/*
 * Turns typed search text into search screen states and navigation events. Each query goes through
 * searchSubject, and switchMap drops the older request when a new query arrives. Each response
 * then becomes an Empty, over-limit or Data state. Matched items are kept in results, so a tapped
 * row can be mapped back to its full item and sent as a ResultToBack event.
 */
package ru.ralveno.ui.timeline.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject
import ru.ralveno.data.models.TimelineMerchantSearchResponse
import ru.ralveno.data.models.TimelineMerchantSearchResultItem
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class TimelineSearchViewModel(
    private val timelineRepository: TimelineRepository,
    private val currentActiveMerchantFiltersCount: Int
) : BaseViewModel() {

    private val uiState = MutableLiveData<TimelineSearchUiState>()
    private val routingEvents = MutableLiveData<TimelineSearchRouting>()
    private val searchSubject = PublishSubject.create<String>()
    /**
     * Full items of the last response; onResultSelected looks rows up here by title, so the list
     * is cleared on each new query.
     */
    private val results: MutableList<TimelineMerchantSearchResultItem> = mutableListOf()
    fun getRoutingEvents(): LiveData<TimelineSearchRouting> = routingEvents
    fun getUiState(): LiveData<TimelineSearchUiState> = uiState

    /**
     * A query equal to the one just before it is dropped, so the same text sends no second
     * request.
     */
    init {
        searchSubject.distinctUntilChanged()
            .switchMap { loadSearchResults(it) }
            .subscribe(::handleSearchResponse, ::handleSearchError)
            .addToSubscription()
    }

    private fun loadSearchResults(searchKey: String): ObservableSource<TimelineMerchantSearchResponse> {
        results.clear()
        return if (searchKey.isEmpty()) {
            uiState.postValue(TimelineSearchUiState.Default)
            // Empty text shows the idle state and emits nothing, while switchMap still drops any
            // request in flight.
            Observable.empty()
        } else {
            // Errors set the Empty state here and are swallowed, so one failed request does not
            // end the stream and later queries still run.
            timelineRepository.searchTimeline(searchKey).toObservable()
                .doOnError(::handleSearchError)
                .onErrorResumeNext(Observable.empty<TimelineMerchantSearchResponse>())
        }
    }

    private fun handleSearchResponse(response: TimelineMerchantSearchResponse) {
        val searchResults = response.results.takeIf { it.isNotEmpty() }
        if (searchResults == null) {
            uiState.value = TimelineSearchUiState.Empty
            return
        }

        results.addAll(searchResults)
        val settings = response.settings
        if (settings == null) {
            uiState.value = TimelineSearchUiState.Empty
            return
        }

        // Example: maximumRequestCount 3 with 3 active merchant filters shows the over-limit
        // notice instead of the results.
        if (settings.maximumRequestCount <= currentActiveMerchantFiltersCount) {
            uiState.value = TimelineSearchUiState.OverLimitSearchQuery(
                actionTitle = settings.maximumRequestCountActionText,
                description = settings.maximumRequestCountText
            )
        } else {
            uiState.value = TimelineSearchUiState.Data(searchResults.map {
                TimelineSearchUiModel(it.localName, it.color)
            })
        }
    }

    private fun handleSearchError(e: Throwable) {
        uiState.value = TimelineSearchUiState.Empty
    }

    fun closeScreen() {
        routingEvents.value = TimelineSearchRouting.Close
    }

    fun onSearchQueryChanged(searchKey: String) {
        searchSubject.onNext(searchKey)
    }

    fun onBackPressed() {
        routingEvents.value = TimelineSearchRouting.Close
    }

    fun onResultSelected(item: TimelineSearchUiModel) {
        // Matches by title only, so if two items share a localName the first one is returned.
        results.firstOrNull { it.localName == item.title }?.let {
            routingEvents.value = TimelineSearchRouting.ResultToBack(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchSubject.onComplete()
    }
}
