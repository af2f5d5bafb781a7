/*
 * Runs a paged text search over loyalty timeline operations and publishes the screen state through
 * uiState. Text from onQueryTextChanged goes into a subject that is debounced on the main thread,
 * stored as searchQuery, and passed to search. search resets paging and the accumulated groups
 * before asking for page 1, while loadNextPage asks for the following page with the same query.
 * Each response is merged into groupedEvents, keyed by operation type and then by a formatted day
 * header, and flattened into header and event rows. Item clicks publish navigation targets through
 * routeState.
 */
package ru.ralveno.ui.loyality.timeline.search

import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimeline
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.lantero.Prometheus.app.Config
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.loyality.timeline.adapter.LoyaltyEventItem
import ru.ralveno.utils.text.DateUtils

class LoyaltyOperationsSearchViewModel(
    private val loyaltyRepository: LoyaltyRepository,
    private val loyaltyType: String
) : BaseViewModel() {


    /**
     * Only loadOperations writes this: Default for a blank query, Loading before a first-page
     * request, then Empty, Data or Error.
     */
    private val _uiState = MutableLiveData<LoyaltyOperationsSearchUiState>()
    val uiState: LiveData<LoyaltyOperationsSearchUiState> = _uiState

    private val routeEvent = SingleLiveEvent<LoyaltyOperationsSearchRouteState?>()
    val routeState: LiveData<LoyaltyOperationsSearchRouteState?> = routeEvent

    /**
     * Pages are numbered from 1, and each request asks for up to 30 events; currentPage equal to
     * firstPage marks a fresh search.
     */
    private val firstPage = 1
    private var currentPage = firstPage
    private val pageSize = 30

    private var searchDisposable: Disposable? = null
    private var inputDisposable: Disposable? = null

    /**
     * Holds the last debounced query, or null when that text was blank; search and loadNextPage
     * both reuse it.
     */
    private var searchQuery: String? = null
    private val querySubject: Subject<String> = PublishSubject.create()

    /**
     * A PublishSubject drops values sent before anything subscribes, so subscribing in the
     * constructor handles every query from the start.
     */
    init {
        observeSearchQuery()
    }

    private fun formatDateHeader(header: Date): String {
        val aTime = DateUtils.startOfDay(header)
        val today = DateUtils.today()
        val yesterday = DateUtils.yesterday(today)

        val calendar = Calendar.getInstance()
        // The current year is read before calendar.time is moved to the header date; the other
        // order would compare the header's year with itself. A day earlier this year that is not
        // yesterday gets pattern d MMMM (day and Russian month name), and a day in another year
        // also gets yyyy.
        val currentYear = calendar.get(Calendar.YEAR)
        calendar.time = header

        // Today and yesterday are compared at start of day, so any time within those days gives
        // the fixed word.
        return when {
            aTime.time == today.time -> "Сегодня"
            aTime.time == DateUtils.startOfDay(yesterday).time -> "Вчера"
            calendar.get(Calendar.YEAR) == currentYear -> SimpleDateFormat(
                "d MMMM",
                Config.russianLocale
            ).format(header)
            else -> SimpleDateFormat("d MMMM yyyy", Config.russianLocale).format(header)
        }
    }

    // Events grouped by operation type, then by date header
    private val groupedEvents =
        HashMap<String, MutableMap<String, MutableList<LoyaltyEventItem.LoyaltyEvent>>>()

    private fun groupEvents(
        list: List<LoyaltyTimelineEvent>
    ): Map<String, MutableMap<String, MutableList<LoyaltyEventItem.LoyaltyEvent>>> {

        // Adds to the shared groupedEvents rather than a fresh map and returns that same instance,
        // so each page merges with earlier ones until search clears it.
        list.forEach { event ->
            val new = LoyaltyEventItem.LoyaltyEvent(event)
            val header = formatDateHeader(
                DateUtils.startOfDay(
                    DateUtils.Parse.parseAny(event.dateTime)
                )
            )
            val groupKey = event.operationType.name
            // Missing group and day entries are created on first use; an event for a day that
            // already has a header is appended in arrival order.
            val groupEvent = groupedEvents[groupKey] ?: HashMap()
            val eventsForHeader = groupEvent[header] ?: mutableListOf()
            eventsForHeader.add(new)
            groupEvent[header] = eventsForHeader

            groupedEvents[groupKey] = groupEvent
        }

        return groupedEvents
    }

    fun reset() {

    }

    private fun loadOperations(searchQuery: String?, forced: Boolean) {
        // The running request is dropped first, so a slower earlier response cannot overwrite the
        // state of a newer query or page.
        searchDisposable?.dispose()

        // A null or blank query shows Default and makes no repository call.
        if (searchQuery == null || searchQuery.isBlank()) {
            _uiState.value = LoyaltyOperationsSearchUiState.Default
            return
        }

        Log.d(
            "testCase", """
            |start load 
            |searcQuery $searchQuery
            |foreced $forced
            |currentPage $currentPage
        """.trimMargin()
        )
        searchDisposable = (loyaltyRepository.getLoyaltyTimeline(forced = forced, loyaltyType = loyaltyType, page = currentPage, pageCount = pageSize, searchQuery = searchQuery) as Single<LoyaltyTimeline>)
            .doOnSubscribe {
                // Loading replaces the screen only for page 1, so a next-page request keeps the
                // current list shown.
                if (currentPage == firstPage) {
                    _uiState.value = LoyaltyOperationsSearchUiState.Loading
                }
            }.subscribe({
                // Empty is used only when page 1 has no events. A null events list on a later page
                // leaves the state unchanged, and an empty one republishes the accumulated list.
                if (it.events.isNullOrEmpty() && currentPage == firstPage) {
                    _uiState.value = LoyaltyOperationsSearchUiState.Empty

                } else {
                    it.events?.let { events ->
                        val timeline = groupEvents(events)
                        val list = mutableListOf<LoyaltyEventItem>()

                        // Each operation type yields a GroupHeader, then each day yields a Header
                        // followed by that day's events. For example, three events of one type
                        // over two days give 1 + 2 + 3 = 6 rows.
                        timeline.forEach { (groupName, groupEvents) ->
                            list.add(LoyaltyEventItem.GroupHeader(groupName))
                            groupEvents.forEach { (dateStr, events) ->
                                list.add(LoyaltyEventItem.Header(dateStr))

                                events.forEach {
                                    list.add(it)
                                }
                            }
                        }
                        // The list holds every page loaded so far, and isNextPage is true for any
                        // page after the first.
                        _uiState.value = LoyaltyOperationsSearchUiState.Data(
                            list, currentPage > firstPage
                        )
                    }
                }
            }, {
                // A failure on any page replaces the whole screen with Error.
                _uiState.value = LoyaltyOperationsSearchUiState.Error
            })
    }

    private fun observeSearchQuery() {
        // Keystrokes less than 300 ms apart collapse into the last one. Delivery moves to the main
        // thread because LiveData.value must be set there.
        inputDisposable = querySubject.debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchQuery = if (it.isBlank()) null else it
                search()
            }, { })
    }

    /**
     * fromUser is passed on as the repository's forced flag; debounced input always calls this
     * with false.
     */
    fun search(fromUser: Boolean = false) {
        // Resetting the page and clearing the groups keeps results of an earlier query from being
        // merged in.
        currentPage = firstPage
        groupedEvents.clear()
        loadOperations(searchQuery, fromUser)
    }

    /** Asks for the page after the current one of the same query; its items are merged in. */
    fun loadNextPage() {
        currentPage++
        loadOperations(searchQuery, false)
    }

    fun onQueryTextChanged(query: String) {
        querySubject.onNext(query)
    }

    /**
     * Disposing both subscriptions and completing the subject stops callbacks from writing to
     * LiveData after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
        inputDisposable?.dispose()
        querySubject.onComplete()
    }

    fun onItemClick(item: LoyaltyEventItem) {
        when (item) {
            is LoyaltyEventItem.TimeLineEvent -> {
                // A route is set only when both model and categoryModel are present; otherwise
                // routeState receives null.
                routeEvent.value = item.data.model?.let { model ->
                    item.data.categoryModel?.let { categoryModel ->
                        LoyaltyOperationsSearchRouteState.ToTimelineEventPreDetail(model, categoryModel)
                    }
                }
            }
            is LoyaltyEventItem.GroupHeader,
            is LoyaltyEventItem.Header,
            is LoyaltyEventItem.Loader,
            is LoyaltyEventItem.Empty -> {
            }
            is LoyaltyEventItem.LoyaltyEvent -> {
                // Loyalty events route by their id together with the loyalty type this model was
                // created with.
                routeEvent.value = LoyaltyOperationsSearchRouteState
                    .ToLoyaltyEventPreDetail(item.data.id, loyaltyType)
            }
        }
    }
}
