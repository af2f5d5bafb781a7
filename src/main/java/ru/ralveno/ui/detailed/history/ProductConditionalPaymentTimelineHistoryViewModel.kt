/*
 * Loads a card's debit operations for a date range page by page and turns them into a list of date
 * headers, event rows and a trailing loader, published through LiveData. init builds the control
 * state and starts the first load. loadTimeline fetches the current page, records the turnover
 * text and the last-page flag off the main thread, then appends the mapped rows to timelineItems
 * on the main thread. onLoadMore moves to the next page only when no load is running and more
 * pages remain. The period methods replace the range through DateUtils, and resetAndReload clears
 * the accumulated state before loading again.
 */
package ru.ralveno.ui.detailed.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import ru.ralveno.data.interactors.TimelineInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.mappers.DateToTimelineEventHeaderTextMapper
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineItem
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.models.timeline.TypeItem
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.text.DateUtils

class ProductConditionalPaymentTimelineHistoryViewModel(
    private val cardId: String,
    beginDate: Date,
    endDate: Date,
    private val lpNeedOborot: Int,
    private val timelineInteractor: TimelineInteractor,
    private val headerTextMapper: DateToTimelineEventHeaderTextMapper,
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder
) : BaseViewModel() {

    /**
     * Used both as rowsOnPage and as the last-page test: a page of 45 events is the last one,
     * while a page of exactly 60 adds a loader row.
     */
    private val pageSize = 60
    /**
     * Category id used when an event's own category is missing from the response; if this id is
     * missing too, a placeholder category is used.
     */
    private val fallbackCategoryId = "35"
    /**
     * Kept so updateControlState can tell whether the extended range equals the starting period.
     */
    private val initialBeginDate: Date = beginDate
    private val initialEndDate: Date = endDate

    private var beginDate: Date = beginDate
    private var endDate: Date = endDate
    private var operationSumText: CharSequence? = null

    private val timelineItems = mutableListOf<TimelineItem>()
    /**
     * Carried across pages, so a day split over two pages gets one header; reset to null when the
     * list is rebuilt from empty.
     */
    private var lastHeaderText: String? = ""
    private var page = 1
    private var isLoading = false
    private var isLastPage = false
    private var disposable: Disposable? = null

    private val routeState = SingleLiveEvent<ProductTimelineHistoryRouteState>()

    private val viewState = MutableLiveData<ProductTimelineHistoryViewState>()

    private val controlState = MutableLiveData<ProductTimelineHistoryControlViewState>()

    private val inaccessibilityMessage = MutableLiveData<String>()

    init {
        updateControlState()
        loadTimeline()
    }

    /**
     * Indexes categories by id, skipping null ids, where a later duplicate overwrites an earlier
     * one. Walks events in response order and adds a header whenever the header text changes. For
     * example, events mapped to A, A, B give header A, row, row, header B, row. Each row takes the
     * event's own category, else the fallback id, else a fixed placeholder name and colour.
     */
    private fun mapToListItems(response: TimelinePfmInfoResponseModel): List<TimelineItem> {
        val events = response.events
        val categories = response.categories

        val categoriesById: MutableMap<String?, TimelineEventCategoryModel> = HashMap()
        if (categories != null) {
            for (category in categories) {
                val id = category.id
                if (id != null) {
                    categoriesById[id] = category
                }
            }
        }

        val result = ArrayList<TimelineItem>()
        // Called before the new rows are appended, so an empty list means this is the first page
        // after a reset and the first event always gets a header.
        if (timelineItems.isEmpty()) {
            lastHeaderText = null
        }

        for (event in events) {
            val header = headerTextMapper.transform(event.getDateInDeviceFromTimestamp())
            if (lastHeaderText != header) {
                result.add(TimelineListItem.createHeader(header))
                lastHeaderText = header
            }

            val category = categoriesById[event.categoryId]
            if (category != null) {
                result.add(TimelineListItem.createItem(event, category))
                continue
            }

            val fallbackCategory = categoriesById[fallbackCategoryId]
            if (fallbackCategory != null) {
                result.add(TimelineListItem.createItem(event, fallbackCategory))
                continue
            }

            result.add(
                TimelineListItem.createItem(
                    event,
                    TimelineEventCategoryModel("Неизвестная категория", "#b2bbc7")
                )
            )
        }

        return result
    }

    /**
     * If both ends fall in the current year, it shows the short "d MMMM" form; otherwise it shows
     * the full dates with dots removed from the abbreviated month names.
     */
    private fun buildDatePeriodText(): CharSequence {
        val startYear = DateUtils.yearOf(beginDate)
        val endYear = DateUtils.yearOf(endDate)
        val currentYear = DateUtils.yearOf(DateUtils.startOfToday().time)

        return if (startYear == endYear && endYear == currentYear) {
            "${beginDate.formatDate("d MMMM")} — ${endDate.formatDate("d MMMM")}"
        } else {
            val from = beginDate.formatDate("dd MMM yyyy").replace(".", "")
            val to = endDate.formatDate("dd MMM yyyy").replace(".", "")
            "$from — $to"
        }
    }

    private fun updateControlState() {
        val startOfToday = DateUtils.startOfToday().time.time
        val extendedRange = DateUtils.extendRange(beginDate, endDate)
        // compareTo of 0 means the same instant, so this is true only when the extended range
        // exactly matches the constructor dates.
        val isInitialPeriod = extendedRange.first.compareTo(initialBeginDate) == 0 &&
                extendedRange.second.compareTo(initialEndDate) == 0
        // The following period is reachable once it has started by today, or when it is the initial one
        val isNextBtnVisible = extendedRange.first.time <= startOfToday &&
                extendedRange.second.time <= startOfToday || isInitialPeriod

        // The previous button is always visible; only the next button depends on the dates.
        controlState.value = ProductTimelineHistoryControlViewState(
            buildDatePeriodText(),
            operationSumText,
            true,
            isNextBtnVisible
        )
    }

    private fun loadTimeline() {
        val beginDateStr = beginDate.formatDate("yyyy-MM-dd")
        val endDateStr = endDate.formatDate("yyyy-MM-dd")
        // Drops any running request so a response for an older page or period cannot reach the
        // subscriber.
        disposable?.dispose()
        disposable = timelineInteractor.getPfmInfo(
            dateFrom = beginDateStr,
            dateTo = endDateStr,
            rowsOnPage = pageSize,
            page = page,
            operationType = "debit",
            isEnergy = false,
            cardUId = cardId,
            isLpOborot = true
        )
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .map {
                // lpOborot is in minor units; when it is null, the sum text stays null. It is set
                // here so updateControlState in the subscriber can show it.
                operationSumText = it.lpOborot?.let { lpOborot ->
                    moneyStringBuilder.setAmountFromMinor(lpOborot.toLong())
                        .setBoldCurrency(true).setBoldFraction(false).build().toString()
                }
                // Set before the main-thread callbacks, so loadNextPage sees the flag as soon as
                // this page's response is handled.
                isLastPage = it.events.size < pageSize
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d ->
                isLoading = true
                // The full-screen loading state is shown only for the first page; later pages rely
                // on the loader row at the end of the list.
                if (timelineItems.isEmpty()) {
                    _loadingViewState.value = LoadingViewState.Loading
                }
            }
            .doFinally {
                // Runs after success or error, and also when the subscription is disposed, so
                // isLoading cannot stay true.
                _loadingViewState.value = LoadingViewState.Done
                isLoading = false
            }
            .subscribe(
                { response ->
                    updateControlState()

                    val items = mapToListItems(response)
                    val lastItem = timelineItems.lastOrNull()
                    // Removes the previous page's trailing loader before appending, so at most one
                    // loader exists and it is always last.
                    if (lastItem?.getTypeItem() == TypeItem.LOADER) {
                        timelineItems.removeAt(timelineItems.lastIndex)
                    }
                    timelineItems.addAll(items)
                    // Uses the same full-page test as isLastPage, so a loader is shown exactly
                    // when another page may be requested.
                    if (response.events.size == pageSize) {
                        timelineItems.add(TimelineListItem.createLoader())
                    }
                    viewState.value = ProductTimelineHistoryViewState.Data(timelineItems)
                    response.inaccessibilityMessage?.let {
                        inaccessibilityMessage.value = it
                    }
                },
                {
                    // The accumulated rows stay in timelineItems; only the published state
                    // switches to Error.
                    viewState.value = ProductTimelineHistoryViewState.Error
                }
            )
    }

    private fun loadNextPage() {
        // Prevents overlapping requests and any request once a short page has arrived.
        if (isLoading || isLastPage) return
        page++
        loadTimeline()
    }

    fun onLoadMore() {
        loadNextPage()
    }

    fun getControlState(): LiveData<ProductTimelineHistoryControlViewState> = controlState

    fun getViewState(): LiveData<ProductTimelineHistoryViewState> = viewState

    fun getInaccessibilityMessage(): LiveData<String> = inaccessibilityMessage

    fun getRouteState(): LiveData<ProductTimelineHistoryRouteState> = routeState

    fun navigateToInfo() {
        // Passes lpNeedOborot unchanged to the info route, emitted once through SingleLiveEvent.
        routeState.value = ProductTimelineHistoryRouteState.ToInfo(lpNeedOborot)
    }

    fun onItemClick(item: TimelineItem) {
        // Only TimelineListItem instances open the pre-detail screen; other TimelineItem types are
        // ignored.
        if (item is TimelineListItem) {
            routeState.value = ProductTimelineHistoryRouteState.ToOperationPreDetail(item.model, item.categoryModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending request so its callbacks do not touch LiveData after the ViewModel is
        // cleared.
        disposable?.dispose()
    }

    /**
     * Replaces the range with the result of DateUtils.extendRange, then reloads from page 1.
     */
    fun goToNextPeriod() {
        val extended = DateUtils.extendRange(beginDate, endDate)
        beginDate = extended.first
        endDate = extended.second
        resetAndReload()
    }

    /**
     * Replaces the range with the result of DateUtils.shrinkRange, then reloads from page 1.
     */
    fun goToPreviousPeriod() {
        val shrunk = DateUtils.shrinkRange(beginDate, endDate)
        beginDate = shrunk.first
        endDate = shrunk.second
        resetAndReload()
    }

    /**
     * The sum is cleared before updateControlState, so the period shows no sum until the new
     * response arrives.
     */
    fun resetAndReload() {
        timelineItems.clear()
        page = 1
        operationSumText = null
        isLastPage = false
        updateControlState()
        loadTimeline()
    }
}
