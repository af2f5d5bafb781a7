/*
 * Loads a paged, filterable timeline of account events and exposes it to the UI as LiveData.
 * Filter changes, search queries and scroll-to-end calls all end in loadTimeline, which turns the
 * enabled filters into request parameters and hands them to requestTimeline. Each response passes
 * through mapToListItems, which adds date headers, resolves categories and drops events already
 * shown, and is then appended to timelineItems before the whole list is posted. Paging relies on
 * shared mutable state: pageNumber, isLoading, isLastPageReached, seenEventIds and lastHeaderText.
 * resetTimeline must clear all of these before page 1 is fetched again.
 */
package ru.ralveno.ui.timeline.selfemployed

import android.os.Parcelable
import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.interactors.TimelineInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.mappers.DateToTimelineEventHeaderTextMapper
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.TimelineEventResponseModel
import ru.ralveno.data.models.timeline.TimelineItem
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.data.models.timeline.TypeItem
import ru.ralveno.data.models.timeline.Types
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.FilterModel
import ru.ralveno.ui.timeline.fastFilterList.FilterType
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterModel
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterType
import ru.ralveno.utils.Config
import ru.ralveno.utils.text.DateUtils

class SelfEmployedTimelinesViewModel(
    private val timelineInteractor: TimelineInteractor,
    private val contractsRepository: ContractsRepository,
    private val dateToTimelineEventHeaderTextMapper: DateToTimelineEventHeaderTextMapper
) : BaseViewModel() {

    /**
     * Holds the single in-flight timeline request, so a new request can cancel the previous one
     * before it starts.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Key looked up in the response's category map when an event's own category is missing. It is
     * tried before the built-in fallback category.
     */
    private val unknownCategoryId: String = "35"
    /**
     * Rows asked for per page. A response with exactly this many items is taken to mean another
     * page may exist.
     */
    private val pageSize: Int = 60
    /**
     * Upper and lower bounds offered to the period picker. init overwrites both before anything
     * reads them.
     */
    private var endDateMillis: Long = System.currentTimeMillis()
    private var startDateMillis: Long = 0L
    private var searchQuery: String = ""
    private var isLoading = false
    private var isLastPageReached = false
    private var hideClosed = false

    /**
     * Formats dates from a selected period filter into the request's date strings.
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd", Config.RU_LOCALE)

    private var pageNumber = 1
    private val timelineItems = mutableListOf<TimelineItem>()
    /**
     * Insertion-ordered set of chosen filters. selectFilter removes and re-adds an item so it
     * moves to the end, which lets the many lastOrNull lookups find the most recently chosen
     * filter of each type.
     */
    private val selectedFilters = mutableSetOf<FilterItem>()

    private val searchSubject = PublishSubject.create<String>()

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val _timelineState = MutableLiveData<TimelineEventsUIState>()
    val timelineState: LiveData<TimelineEventsUIState> = _timelineState

    private val _errorEvent = SingleLiveEvent<RequestError>()
    val errorEvent: LiveData<RequestError> = _errorEvent

    private val _fastFilterState = MutableLiveData<FastFilterState>()
    val fastFilterState: LiveData<FastFilterState> = _fastFilterState

    private val _filterChoiceEvent = SingleLiveEvent<FilterChoiceState>()
    val filterChoiceEvent: LiveData<FilterChoiceState> = _filterChoiceEvent

    private val _inaccessibilityMessage = MutableLiveData<String>()
    val inaccessibilityMessage: LiveData<String> = _inaccessibilityMessage

    /**
     * Current-month period taken out while a search query is active, kept so it can be restored
     * when the query is cleared.
     */
    private var savedPeriodFilter: FilterItem? = null
    private var searchDisposable: Disposable? = null

    /**
     * Event ids already turned into list rows since the last reset. Events repeated across
     * overlapping pages are skipped.
     */
    private val seenEventIds = HashSet<String>()
    /**
     * Header text of the last row group emitted, kept across pages so a day split over two pages
     * gets only one header.
     */
    private var lastHeaderText: String = ""

    /**
     * Sets the picker range from January 1 three years back at 00:00:00 up to today at 23:59:59.
     * For example, a device date in 2024 gives a start of January 1, 2021. The year is subtracted
     * before DAY_OF_YEAR is set, so the start snaps to the first day of that earlier year.
     */
    init {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        endDateMillis = calendar.timeInMillis

        calendar.add(Calendar.YEAR, -3)
        calendar.set(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        startDateMillis = calendar.timeInMillis

        updateFastFilterState()
        loadTimeline()

        // Search queries are handled on the main thread because onSearchQueryChanged changes the
        // filter set and LiveData values.
        searchDisposable = searchSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSearchQueryChanged, ::ignoreSearchError)
    }

    private fun ignoreSearchError(throwable: Throwable) {
        // Errors of the search stream are ignored
    }

    /**
     * Always returns exactly one item: the most recently chosen period, or a disabled placeholder
     * when none has been chosen.
     */
    private fun getPeriodFilterList(): List<FilterItem> {
        val lastPeriod = selectedFilters.lastOrNull { it.type == FilterType.PERIOD }

        val currentMonthFilter = listOf(
            lastPeriod
                ?: FilterItem(FilterType.PERIOD, ItemFilterContainer(FilterModel()), enabled = false)
        )

        return currentMonthFilter
    }

    /**
     * Offers five preset ranges, computed fresh on each call, plus the current custom range when
     * the latest period filter is CUSTOM. That way a user-entered range stays selectable in the
     * picker.
     */
    private fun buildPeriodChoices(): List<ItemFilterContainer> {
        val currentWeek = DateUtils.weekRange()
        val currentMonth = DateUtils.monthsAgoRange(0)
        val threeMonths = DateUtils.monthsAgoRange(2)
        val currentYear = DateUtils.currentMonthBounds()

        val currentItem = selectedFilters.lastOrNull { it.type == FilterType.PERIOD }
        val customFilter = currentItem?.filterModel?.filterModel
            ?.takeIf { it.periodFilterModel?.periodType == PeriodFilterType.CUSTOM }
            ?.let(::ItemFilterContainer)

        val rangesFilters = listOf<PeriodFilterModel>(
            PeriodFilterModel(PeriodFilterType.CURRENT_WEEK, currentWeek.first, currentWeek.second),
            PeriodFilterModel(PeriodFilterType.CURRENT_MONTH, currentMonth.first, currentMonth.second),
            PeriodFilterModel(PeriodFilterType.THREE_MONTH, threeMonths.first, threeMonths.second),
            PeriodFilterModel(PeriodFilterType.CURRENT_YEAR, currentYear.first, currentYear.second),
            // 2000-01-01T00:00:00Z
            PeriodFilterModel(PeriodFilterType.ALL_TIME, Date(946684800000L), Date())
        )
            .map(::FilterModel)
            .map(::ItemFilterContainer)
            .plus(listOfNotNull(customFilter))

        return rangesFilters
    }

    /**
     * The active-filter count leaves out an enabled CURRENT_MONTH period, because that is the
     * default. Since the list has a single item, the count is 0 or 1: an enabled THREE_MONTH
     * period gives 1, and the default current month gives 0.
     */
    private fun updateFastFilterState() {
        val filterList = getPeriodFilterList().toMutableList()

        val enabled = filterList
            .filterNot {
                it.type == FilterType.PERIOD &&
                        it.isEnabled &&
                        it.filterModel.filterModel?.periodFilterModel?.periodType == PeriodFilterType.CURRENT_MONTH
            }
            .count { it.isEnabled }

        _fastFilterState.value = FastFilterState(
            activeFilersCount = enabled,
            filters = filterList
        )
    }

    /**
     * Without a period filter, the range runs from the first of the current month to today.
     * Disabled filters are skipped, and when several enabled filters share a type, the later one
     * in set order overwrites the earlier values.
     */
    private fun loadTimeline() {
        var dateFromAsString =
            Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.let {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it.time)
            }
        var dateToAsString =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                Calendar.getInstance().time
            )
        var filter = Filter()
        var filterType = Types()
        var amountFrom = ""
        var amountTo = ""
        var operationType = "credit"
        var agreeId = ""
        var cardUId = ""
        selectedFilters.forEach {
            if (!it.isEnabled) return@forEach
            when (it.type) {
                // A period whose bounds are null sends an empty date string instead of the
                // current-month default.
                FilterType.PERIOD -> {
                    val periodModel = it.filterModel.filterModel.periodFilterModel
                    dateFromAsString = periodModel?.dateFrom?.let {
                        dateFormat.format(it)
                    }.orEmpty()
                    dateToAsString = periodModel?.dateTo?.let {
                        dateFormat.format(it)
                    }.orEmpty()
                }
                // A primary contract that is not a master-account card is sent as agreeId; any
                // other product is sent by its card id.
                FilterType.PRODUCT -> {
                    (it.filterModel.filterModel.product as? BaseContractContainer)?.let { product ->
                        if (product.isPrimary && product.modelType != ContainerType.MASTER_ACCOUNT_CARD)
                            agreeId = product.contractId
                        else cardUId = product.cardId
                    }
                }

                FilterType.BONUS -> {
                    it.filterModel.filterModel.bonus?.let {
                        if (it == ConfigPersonalServiceType.MULTIBONUS)
                            filter.addFilter(
                                ru.ralveno.data.models.timeline.FilterType.MULTIBONUS
                            )
                    }
                }
                // Amounts are sent as hundredths. A sumFrom of 150 becomes 15000.0 after the Float
                // multiply, then the string "15000".
                FilterType.SUM -> {
                    it.filterModel.filterModel.sumFrom?.let { sum ->
                        amountFrom = (sum.toLong() * 100f).toInt().toString()
                    }
                    it.filterModel.filterModel.sumTo?.let { sum ->
                        amountTo = (sum.toLong() * 100f).toInt().toString()
                    }
                }
            }
        }
        requestTimeline(
            dateFromAsString,
            dateToAsString,
            filter,
            filterType,
            amountFrom,
            amountTo,
            operationType,
            agreeId,
            cardUId,
            searchQuery
        )
    }

    /**
     * Disposing the previous request first means only the latest filter set's response reaches the
     * list. In RxJava 2, doFinally also runs on dispose, so the old chain clears isLoading before
     * the new subscription sets it again.
     */
    private fun requestTimeline(
        dateFromAsString: String,
        dateToAsString: String,
        filter: Filter,
        filterType: Types,
        amountFrom: String,
        amountTo: String,
        operationType: String,
        agreeId: String,
        cardUId: String,
        searchQuery: String?
    ) {
        requestDisposable?.dispose()
        requestDisposable = (timelineInteractor.getTimeline(
            dateFrom = dateFromAsString,
            dateTo = dateToAsString,
            page = pageNumber,
            rowsOnPage = pageSize,
            filter = filter,
            types = filterType,
            amountFrom = amountFrom,
            amountTo = amountTo,
            agreeId = agreeId,
            cardUId = cardUId,
            operationType = operationType,
            querySearch = searchQuery
        ) as Single<TimelineEventResponseModel>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoadStarted(it) }
            .doFinally { onLoadFinished() }
            .subscribe(
                { onResponseReceived(it) },
                { onRequestError(it) }
            )
    }

    /**
     * Only the first page drives the full-screen loading indicator; later pages rely on the loader
     * row at the end of the list.
     */
    private fun onLoadStarted(disposable: Disposable?) {
        if (pageNumber <= 1) _loadingState.value = true
        isLoading = true
    }

    private fun onLoadFinished() {
        if (pageNumber <= 1) _loadingState.value = false
        isLoading = false
    }

    /**
     * Appends one page to the accumulated list and posts the whole list. A trailing LOADER or MORE
     * row from the previous page is removed first so the new rows follow real events. An empty or
     * null page marks the end of paging and also removes that trailing row.
     */
    private fun onResponseReceived(response: TimelineEventResponseModel) {
        val newItems = if (!response.items.isNullOrEmpty()) {
            // nextPageAvailable is true only for a full page. With a page size of 60, a page of 60
            // items adds a loader row, while a page of 59 marks the last page inside
            // mapToListItems.
            val mappedItems = mapToListItems(
                response.items,
                response.categories,
                response.items?.size == pageSize
            )
            if (mappedItems.isNotEmpty()) {
                if (timelineItems.isNotEmpty() &&
                    (timelineItems.last().getTypeItem() == TypeItem.LOADER ||
                            timelineItems.last().getTypeItem() == TypeItem.MORE)
                ) {
                    timelineItems.removeAt(timelineItems.size - 1)
                }
                timelineItems.addAll(mappedItems)
            }
            timelineItems
        } else {
            isLastPageReached = true
            if (timelineItems.isNotEmpty() &&
                (timelineItems.last().getTypeItem() == TypeItem.LOADER ||
                        timelineItems.last().getTypeItem() == TypeItem.MORE)
            ) {
                timelineItems.removeAt(timelineItems.size - 1)
            }
            timelineItems
        }
        _timelineState.postValue(
            if (newItems.isNotEmpty()) {
                TimelineEventsUIState.Data(newItems)
            } else {
                TimelineEventsUIState.Empty()
            }
        )
        // The message only ever replaces the previous value; a response without one leaves it
        // unchanged.
        response.inaccessibilityMessage?.let {
            _inaccessibilityMessage.value = it
        }
    }

    /**
     * Steps the page number back after a failed next-page request, so the following loadNextPage
     * asks for the same page again. Page 1 stays at 1.
     */
    private fun onRequestError(throwable: Throwable) {
        if (pageNumber > 1) pageNumber -= 1
        _errorEvent.postValue(RequestError(RequestError.RequestErrorType.UNKNOWN))
    }

    /**
     * While a query is active, the default current-month period is taken out so search covers the
     * full range. Only the first matching period filter is checked, and only a CURRENT_MONTH one
     * is stashed. Clearing the query restores the stashed period through selectFilter. The reload
     * that selectFilter starts uses the old query, and the resetTimeline call below disposes it
     * and reloads with the new empty query.
     */
    private fun onSearchQueryChanged(query: String) {
        if (query.isNotEmpty()) {
            val currentPeriod = selectedFilters
                .firstOrNull { it.type == FilterType.PERIOD }
                ?.takeIf {
                    it.filterModel.filterModel.periodFilterModel?.periodType ==
                            PeriodFilterType.CURRENT_MONTH
                }

            if (currentPeriod != null) {
                savedPeriodFilter = currentPeriod
                selectedFilters.remove(currentPeriod)
                updateFastFilterState()
            }
        } else {
            savedPeriodFilter?.let { filter ->
                selectFilter(filter)
            }
            savedPeriodFilter = null
        }

        searchQuery = query
        resetTimeline()
    }

    /**
     * Queries go through the subject so they are handled on the main thread in the order
     * submitted.
     */
    fun submitSearchQuery(query: String) {
        searchSubject.onNext(query)
    }

    /**
     * Builds the picker state for one filter type, prefilled with the latest chosen value of that
     * type, and emits it as a one-shot event.
     */
    fun requestFilterChoices(filterType: FilterType) {
        val state = when (filterType) {
            FilterType.SUM -> {
                val model = selectedFilters
                    .lastOrNull { it.type == FilterType.SUM }
                    ?.filterModel
                    ?.filterModel

                model?.let { filterModel ->
                    FilterChoiceState.SumFilterChoice(
                        fromSum = filterModel.sumFrom,
                        toSum = filterModel.sumTo
                    )
                } ?: FilterChoiceState.SumFilterChoice()
            }

            FilterType.PRODUCT -> {
                val choices = contractsRepository.getFilteredContracts()
                val selected = selectedFilters
                    .lastOrNull { it.type == FilterType.PRODUCT }
                    ?.filterModel
                    ?.filterModel
                    ?.product

                FilterChoiceState.ProductFilterChoice(choices, selected)
            }

            FilterType.BONUS -> {
                val choices = emptyList<Parcelable>()
                val selected = selectedFilters
                    .lastOrNull { it.type == FilterType.BONUS }
                    ?.filterModel
                    ?.filterModel
                    ?.bonus
                    ?.let { ItemFilterContainer(FilterModel(bonus = it)) }

                FilterChoiceState.BonusFilterChoice(choices, selected)
            }

            // The picker is bounded by the three-year range computed in init.
            FilterType.PERIOD -> {
                val choices = buildPeriodChoices()
                val selected = selectedFilters
                    .lastOrNull { it.type == FilterType.PERIOD }

                FilterChoiceState.PeriodFilterChoice(
                    minDate = startDateMillis,
                    maxDate = endDateMillis,
                    items = choices,
                    selectedItem = selected,
                )
            }
        }

        _filterChoiceEvent.postValue(state)
    }

    /**
     * Does nothing when no filter of this type is selected. Removing a period puts an enabled
     * current-month period back, so a period filter is always present after this call.
     */
    fun removeFilterByType(filterType: FilterType) {
        val lastFilter = selectedFilters.lastOrNull { it.type == filterType } ?: return
        selectedFilters.remove(lastFilter)
        if (filterType == FilterType.PERIOD) {
            val rawDefault = DateUtils.monthsAgoRange(0)
            val defaultPeriodFilter = FilterItem(
                type = FilterType.PERIOD,
                container = ItemFilterContainer(
                    FilterModel(
                        PeriodFilterModel(
                            PeriodFilterType.CURRENT_MONTH,
                            rawDefault.first,
                            rawDefault.second
                        )
                    )
                ),
                enabled = true
            )
            selectedFilters.add(defaultPeriodFilter)
        }
        // The fast-filter state is refreshed before reloading so the chip count matches the
        // filters used for the new request.
        updateFastFilterState()
        resetTimeline()
    }

    /**
     * Replaces every filter, then adds the current-month default period, which the set skips when
     * a period was given (FilterItem equality is by type), and drops any stashed search period.
     */
    fun setFilters(filters: List<FilterItem>) {
        // The passed filters replace every earlier selection, including any period stashed by an
        // active search.
        selectedFilters.clear()
        selectedFilters.addAll(filters)

        val currentMonth = DateUtils.monthsAgoRange(0)
        val defaultPeriod = FilterItem(
            type = FilterType.PERIOD,
            container = ItemFilterContainer(
                FilterModel(
                    PeriodFilterModel(
                        PeriodFilterType.CURRENT_MONTH,
                        currentMonth.first,
                        currentMonth.second
                    )
                )
            ),
            enabled = true
        )

        selectedFilters.add(defaultPeriod)
        savedPeriodFilter = null
        updateFastFilterState()

        resetTimeline()
    }

    /**
     * Removing before adding moves an equal existing item to the end of the set, which makes this
     * filter the one the lastOrNull lookups return. Choosing a period explicitly discards any
     * period stashed by search.
     */
    fun selectFilter(filter: FilterItem) {
        selectedFilters.remove(filter)
        selectedFilters.add(filter)
        if (filter.type == FilterType.PERIOD) {
            savedPeriodFilter = null
        }
        updateFastFilterState()
        resetTimeline()
    }

    /**
     * Completing the subject after disposing its subscriber stops any further search queries from
     * being handled.
     */
    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
        requestDisposable?.dispose()
        searchSubject.onComplete()
    }

    /**
     * Every piece of paging state is reset before the reload. If seenEventIds were not cleared,
     * events from the old result set would be skipped as duplicates; if lastHeaderText were not
     * cleared, the first group could lose its header.
     */
    fun resetTimeline() {
        isLastPageReached = false
        seenEventIds.clear()
        timelineItems.clear()
        lastHeaderText = ""
        pageNumber = 1
        loadTimeline()
    }

    /**
     * The guards block a second request while one is running and any request after the last page.
     * The page is incremented here and rolled back by onRequestError if the request fails.
     */
    fun loadNextPage() {
        if (!isLoading && !isLastPageReached) {
            pageNumber += 1
            loadTimeline()
        }
    }

    fun onScrolledToEnd() {
        loadNextPage()
    }

    /**
     * Turns one page of events into list rows and updates the shared paging state while doing so.
     * It adds ids to seenEventIds, carries lastHeaderText across calls and may set
     * isLastPageReached, so calling it outside onResponseReceived changes later pages.
     */
    fun mapToListItems(
        events: List<TimelineEventModel>?,
        categories: List<TimelineEventCategoryModel>?,
        nextPageAvailable: Boolean?
    ): List<TimelineListItem> {
        // If the same category id appears more than once, the last entry wins in the map.
        val categoryMap = categories?.associateBy { it.id } ?: emptyMap()
        val newItems = mutableListOf<TimelineListItem>()

        if (timelineItems.isEmpty()) {
            lastHeaderText = ""
        }

        // A header is added whenever the mapped date text differs from the previous row's. For
        // example, events dated A, A, B produce: header A, A, A, header B, B.
        events?.forEach { event ->
            if (!seenEventIds.contains(event.id)) {
                seenEventIds.add(event.id)

                val headerText = dateToTimelineEventHeaderTextMapper.transform(event.getDateInDeviceFromTimestamp())
                if (lastHeaderText != headerText) {
                    newItems.add(TimelineListItem.createHeader(headerText))
                    lastHeaderText = headerText
                }

                // Category lookup order: the event's own category, then the entry under
                // unknownCategoryId, then the locally built fallback. The return@forEach calls
                // stop each event after its first match.
                val category = categoryMap[event.categoryId]
                category?.let {
                    newItems.add(TimelineListItem.createItem(event, it, false))
                    return@forEach
                }

                val unknownCategory = categoryMap[unknownCategoryId]
                unknownCategory?.let {
                    newItems.add(TimelineListItem.createItem(event, it, false))
                    return@forEach
                }

                val fallback = TimelineEventCategoryModel(
                    "Неизвестная категория",
                    "#b2bbc7"
                )
                newItems.add(TimelineListItem.createItem(event, fallback, false))
            }
        }

        // A null flag is treated like false, so this page becomes the last one.
        if (true == nextPageAvailable) {
            newItems.add(TimelineListItem.createLoader())
        } else {
            isLastPageReached = true
        }

        return newItems
    }
}
