/*
 * Drives a screen listing loyalty bonus events in one of three modes, for a chosen period and an
 * optional search text. Operation-group modes load pages from LoyaltyRepository and bonus
 * operations load them from LoyaltyInteractor. Each response becomes a list of day headers, events
 * and a trailing loader item, and operation-group modes also yield a sum block for the view.
 * Paging state (pageIndex, loadedEventIds, lastHeaderDate) is shared by every load path and must
 * be reset together, as switchTimelineMode and reloadTimeline do before calling loadPage. Only one
 * request runs at a time, because each new load disposes the previous one.
 */
package ru.ralveno.ui.loyality.timeline

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.Config
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.loyalty.LoyaltyOperationGroup
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimeline
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.FilterType
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventResponseModel
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.loyality.timeline.adapter.LoyaltyEventItem
import ru.ralveno.ui.loyality.timeline.adapter.loaderItem
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.FilterModel
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterModel
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterType
import ru.ralveno.utils.PfmDatePeriodUtils
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.extensions.formatNumber
import ru.ralveno.utils.text.DateUtils

/**
 * loyaltyType is passed unchanged to the data sources, the sum labels and event details.
 */
class LoyaltyTimelinePresenter(private val loyaltyType: String) : RxPresenter<LoyaltyTimelineView>(), KoinComponent {

    companion object {
        /**
         * Format of the period bounds sent in every request.
         */
        private const val datePattern = "yyyy-MM-dd"
        /**
         * Number of events asked for per page; also the threshold used to decide whether another
         * page may exist.
         */
        private const val PAGE_SIZE = 60
    }

    private val loyaltyRepository: LoyaltyRepository by inject()

    private val loyaltyInteractor: LoyaltyInteractor by inject()

    private val userSessionInteractor: UserSessionInteractor by inject()

    /**
     * Null means no search; blank input is stored as null by setSearchQuery.
     */
    private var searchQuery: String? = null

    private var timelineMode: TimelineMode = TimelineMode.BONUS_OPERATIONS

    /**
     * Label of the last header added, kept across pages so a day split between two pages gets only
     * one header.
     */
    private var lastHeaderDate: String = ""

    /**
     * Read when the next expandable sum is built, so the expanded state survives reloads.
     */
    private var bonusesExpanded = true

    /**
     * Incremented before each request, so the first request asks for page 1.
     */
    private var pageIndex = 0

    /**
     * Ids of events already shown; duplicates in later responses are skipped, and the size gates
     * loading further pages.
     */
    private val loadedEventIds = hashSetOf<String>()

    /**
     * The single in-flight request; disposing it drops a stale response before it reaches the
     * view.
     */
    private var disposable: Disposable? = null

    private var periodFilter: PeriodFilterModel = defaultPeriodFilter()

    private var periodStartMillis: Long = 0L

    private var periodEndMillis: Long = System.currentTimeMillis()

    init {
        // колендарь которое представляет собой интервал возможных дат фильтрации.
        // дата фильтрации может быть позднее(но не позднее текущей даты) или
        // же раньше(но не раньше чем 3 года назад)
        periodEndMillis = Calendar.getInstance().let {
            // The upper bound is the end of today; milliseconds are left as they are.
            it.set(Calendar.HOUR_OF_DAY, 23)
            it.set(Calendar.MINUTE, 59)
            it.set(Calendar.SECOND, 59)
            it.timeInMillis
        }
        periodStartMillis = Calendar.getInstance().let {
            // The lower bound goes back three years and then to 1 January, so any day in year Y
            // gives 00:00:00.000 on 1 January of Y-3.
            it.add(Calendar.YEAR, -3)
            it.set(Calendar.DAY_OF_YEAR, 1)
            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
            it.timeInMillis
        }

        // Passes the same bounds to the shared date utilities, which limit period selection to
        // them.
        PfmDatePeriodUtils.setMaxDateCalendar(Calendar.getInstance().apply {
            timeInMillis = periodEndMillis
        })

        PfmDatePeriodUtils.setMinDateCalendar(Calendar.getInstance().apply {
            timeInMillis = periodStartMillis
        })
    }

    /**
     * Replaces the period with the one before it, if getPreviousPeriod returns one; this is the
     * same period whose title the empty-state item shows.
     */
    fun applyDefaultPeriod() {
        PfmDatePeriodUtils.getPreviousPeriod(periodFilter.dateFrom, periodFilter.dateTo)?.let {
            setPeriodFilter(PeriodFilterModel(dateFrom = it.first, dateTo = it.second))
        }
    }

    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = if (searchQuery.isEmpty()) null else searchQuery
        reloadTimeline()
    }

    /**
     * Shows the period title in lower case and restarts paging from the first page.
     */
    fun setPeriodFilter(filterItem: PeriodFilterModel?) {
        if (filterItem != null) {
            this.periodFilter = filterItem
            view?.showDate(
                PfmDatePeriodUtils.formatPeriodTitle(
                    periodFilter.dateFrom,
                    periodFilter.dateTo
                ).lowercase()
            )
            reloadTimeline()
        } else {
            // фильтр был отменен,
            // используется период по умолчанию (текущий месяц)
            setPeriodFilter(defaultPeriodFilter())
        }
    }

    /**
     * Changes only the view's collapse state; the list is not reloaded.
     */
    fun toggleBonusesExpanded() {
        bonusesExpanded = !bonusesExpanded
        view?.setSumCollapsed(bonusesExpanded)
    }

    override fun attachView(view: LoyaltyTimelineView) {
        super.attachView(view)
        // Reapplying the stored period shows its title and starts the first load whenever a view
        // attaches.
        setPeriodFilter(periodFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    fun loadPage(forced: Boolean = false) {
        // Evaluated before the increment, so a fresh state (pageIndex 0) takes the first-page
        // path.
        val isFirstPage = pageIndex == 0

        if (isFirstPage) {
            view?.showContent()
        } else if (loadedEventIds.size < PAGE_SIZE) {
            return
        }

        pageIndex++

        if (isFirstPage) {
            // Clears the list and shows a loader before the first page of the current state
            // arrives.
            view?.showItems(emptyList(), true)
            view?.showLoader()
        }

        when (timelineMode) {
            TimelineMode.EXCHANGE_BONUS -> loadOperationGroupPage(
                isFirstPage,
                forced,
                operationGroup = LoyaltyOperationGroup.NOT_ORDER
            )
            TimelineMode.PURCHASES_FOR_BONUSES -> loadOperationGroupPage(
                isFirstPage,
                forced,
                operationGroup = LoyaltyOperationGroup.ORDER
            )
            TimelineMode.BONUS_OPERATIONS -> loadBonusOperations(isFirstPage, forced)
        }
    }

    fun switchTimelineMode(timelineMode: TimelineMode) {
        // Stops the request of the previous mode before the shared paging state is reset.
        disposable?.dispose()

        view?.showSum(
            OperationSumUiState.Empty
        )

        view?.showMode(timelineMode)
        view?.showEmptyState()
        view?.showDate(
            PfmDatePeriodUtils.formatPeriodTitle(
                periodFilter.dateFrom,
                periodFilter.dateTo
            ).lowercase()
        )

        loadedEventIds.clear()
        lastHeaderDate = ""
        this.timelineMode = timelineMode
        pageIndex = 0

        // Not forced, unlike reloadTimeline.
        loadPage()
    }

    fun openEventDetails(id: String) {
        view?.openEventDetails(id, loyaltyType)
    }

    /**
     * Offers the selectable range computed in init, the preset periods and the current period as
     * the selected PERIOD item.
     */
    fun showFilters() {
        view?.showFilters(
            periodStartMillis,
            periodEndMillis,
            buildFastFilters(),
            FilterItem(
                type = ru.ralveno.ui.timeline.fastFilterList.FilterType.PERIOD,
                container = ItemFilterContainer(FilterModel(periodFilter)),
                enabled = true,
            )
        )
    }

    fun reloadTimeline() {
        pageIndex = 0
        loadedEventIds.clear()
        lastHeaderDate = ""
        // pageIndex is already 0, so this takes the first-page path with forced set.
        loadPage(forced = true)
        view?.showLoader()
        view?.showSum(OperationSumUiState.Empty)
    }

    private fun loadOperationGroupPage(
        isFirstPageLoad: Boolean,
        forced: Boolean,
        operationGroup: LoyaltyOperationGroup,
    ) {
        // clampPeriod's pair supplies the bounds sent in the request.
        val (first, second) = PfmDatePeriodUtils.clampPeriod(periodFilter.dateFrom, periodFilter.dateTo)

        val fromDate = first.formatDate(datePattern)
        val toDate = second.formatDate(datePattern)

        disposable?.dispose()
        disposable = loyaltyRepository
            .getLoyaltyTimeline(
                forced = forced,
                loyaltyType = loyaltyType,
                page = pageIndex,
                pageCount = PAGE_SIZE,
                dateFrom = fromDate,
                dateTo = toDate,
                searchQuery = searchQuery,
                operationGroup = operationGroup,
            )
            .map { it as LoyaltyTimeline }
            .filter {
                // Drops a response that arrives after the mode has changed to bonus operations.
                timelineMode == TimelineMode.PURCHASES_FOR_BONUSES ||
                        timelineMode == TimelineMode.EXCHANGE_BONUS
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .subscribe({
                val events = it.events ?: emptyList()

                // A response of 120 events sets pageIndex to 2; exactly 60 is not over PAGE_SIZE
                // and leaves pageIndex as it is.
                if (events.size > PAGE_SIZE &&
                    events.size % PAGE_SIZE == 0
                ) {
                    pageIndex = events.size / PAGE_SIZE
                }

                view?.showEmptyState()
                view?.hideLoader()
                // Not the first load, so the items are treated as a next page and the view gets
                // false for its second argument.
                view?.showItems(buildOperationEvents(it, isNextPage = !isFirstPageLoad), isFirstPageLoad)
                view?.showSum(buildOperationSum(it))
            }, {
                view?.showEmptyState()
                view?.hideLoader()
                // On failure the list is replaced by a single empty-state item for the current
                // mode.
                view?.showItems(listOf(LoyaltyEventItem.Empty(timelineMode)), true)
            })
    }

    private fun loadBonusOperations(
        isFirstPageLoad: Boolean,
        forced: Boolean,
    ) {
        val (first, second) = PfmDatePeriodUtils.clampPeriod(periodFilter.dateFrom, periodFilter.dateTo)

        val firstEventTimestamp = first.formatDate(datePattern)
        val lastEventTimestamp = second.formatDate(datePattern)

        disposable?.dispose()
        disposable = loyaltyInteractor
            .loadLoyaltyPage(
                forced = forced,
                sessionId = userSessionInteractor.getSessionId() ?: "",
                dateFrom = firstEventTimestamp,
                dateTo = lastEventTimestamp,
                currentPage = pageIndex,
                count = PAGE_SIZE,
                searchQuery = searchQuery,
                filter = Filter(FilterType.MULTIBONUS),
            )
            .map { it as TimelineEventResponseModel }
            .filter {
                // Drops a response that arrives after the mode has changed away from bonus
                // operations.
                timelineMode == TimelineMode.BONUS_OPERATIONS
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    val eventsCount = it.items?.size ?: 0
                    // Same page adjustment as for operation groups, counted on items.
                    if (eventsCount > PAGE_SIZE &&
                        eventsCount % PAGE_SIZE == 0) {
                        pageIndex = eventsCount / PAGE_SIZE
                    }

                    view?.showEmptyState()
                    view?.hideLoader()
                    view?.showItems(buildTimelineItems(it, isNextPage = !isFirstPageLoad), isFirstPageLoad)
                    // This mode never shows a sum block.
                    view?.showSum(OperationSumUiState.Empty)

                    // A message from the server is shown as an error after the items have been
                    // rendered.
                    it.inaccessibilityMessage?.let { errorMessage ->
                        view?.showError(errorMessage)
                    }
                }, {
                    view?.showEmptyState()
                    view?.hideLoader()
                    view?.showItems(listOf(LoyaltyEventItem.Empty(timelineMode)), true)
                    // On failure the list is replaced by a single empty-state item and the sum is
                    // cleared.
                    view?.showSum(OperationSumUiState.Empty)
                }
            )
    }

    /**
     * Returns the preset periods in a fixed order: week, month, the period from
     * monthPeriodWithOffset(-2), year.
     */
    private fun buildFastFilters(): List<ItemFilterContainer> {
        val filters = mutableListOf<ItemFilterContainer>()

        val currentWeek = PfmDatePeriodUtils.currentWeekPeriod()
        val currentMonth = PfmDatePeriodUtils.currentMonthPeriod()
        val threeMonth = PfmDatePeriodUtils.monthPeriodWithOffset(monthOffset = -2)
        val currentYear = PfmDatePeriodUtils.currentYearPeriod()

        filters.add(
            ItemFilterContainer(
                FilterModel(
                    PeriodFilterModel(
                        periodType = PeriodFilterType.CURRENT_WEEK,
                        dateFrom = currentWeek.first,
                        dateTo = currentWeek.second,
                    )
                )
            ))

        filters.add(
            ItemFilterContainer(
                FilterModel(
                    PeriodFilterModel(
                        periodType = PeriodFilterType.CURRENT_MONTH,
                        dateFrom = currentMonth.first,
                        dateTo = currentMonth.second,
                    )
                )
            )
        )

        filters.add(
            ItemFilterContainer(
                FilterModel(
                    PeriodFilterModel(
                        periodType = PeriodFilterType.THREE_MONTH,
                        dateFrom = threeMonth.first,
                        dateTo = threeMonth.second,
                    )
                )
            )
        )

        filters.add(
            ItemFilterContainer(
                FilterModel(
                    PeriodFilterModel(
                        periodType = PeriodFilterType.CURRENT_YEAR,
                        dateFrom = currentYear.first,
                        dateTo = currentYear.second,
                    )
                )
            )
        )

        // A custom period is listed only while it is the active one, so the user can see and
        // reselect it.
        periodFilter
            .takeIf { it.periodType == PeriodFilterType.CUSTOM }
            ?.let {
                filters.add(
                    ItemFilterContainer(
                        FilterModel(it)
                    )
                )
            }

        return filters
    }

    /**
     * In purchase mode the single value is shown as a spent amount; other modes show a list of
     * labelled sums.
     */
    private fun buildOperationSum(response: LoyaltyTimeline): OperationSumUiState {
        return when (timelineMode) {
            TimelineMode.PURCHASES_FOR_BONUSES -> {
                response.orderBonuses?.let {
                    // Formats the text as a number when it parses as a double, else shows it as
                    // received, so "abc" gives "- abc".
                    OperationSumUiState.Sum("- " + (it.toDoubleOrNull()?.formatNumber() ?: it), loyaltyType)
                } ?: OperationSumUiState.Empty
            }
            else -> {
                val sums = mutableListOf<Pair<String, OperationSumUiState.Sum>>()

                // Each present value adds one labelled line, with + for accrual and - for expiry
                // and exchange; for example, only plusBonuses "1500" gives one line "+ " followed
                // by 1500 as formatted by formatNumber.
                response.plusBonuses?.let {
                    sums.add("Начисление бонусов" to OperationSumUiState.Sum("+ " + (it.toDoubleOrNull()?.formatNumber() ?: it), loyaltyType))
                }

                response.fireBonuses?.let {
                    sums.add("Сгорание бонусов" to OperationSumUiState.Sum("- " + (it.toDoubleOrNull()?.formatNumber() ?: it), loyaltyType))
                }

                response.conversionBonuses?.let {
                    sums.add("Обмен бонусов" to OperationSumUiState.Sum("- " + (it.toDoubleOrNull()?.formatNumber() ?: it), loyaltyType))
                }

                // Uses the current expanded flag; if none of the three values is present, no sum
                // is shown.
                if (sums.isNotEmpty()) {
                    OperationSumUiState.ExpandableSum(sums, bonusesExpanded)
                } else {
                    OperationSumUiState.Empty
                }
            }
        }
    }

    /**
     * Converts interactor items into headers and events, resolving each item's category from the
     * categories sent in the same response.
     */
    private fun buildTimelineItems(
        responseObject: TimelineEventResponseModel,
        isNextPage: Boolean,
    ): List<LoyaltyEventItem> {
        val loyaltyMap = HashMap<String, TimelineEventCategoryModel>()
        responseObject.categories?.forEach {
            loyaltyMap[it.id] = it
        }

        val result = mutableListOf<LoyaltyEventItem>()

        // Only an empty first page shows the empty state; an empty later page adds nothing.
        if (responseObject.items.isNullOrEmpty() && !isNextPage) {
            // The empty item carries the title of the preceding period, or null when there is
            // none.
            val (dateFrom, dateTo) = PfmDatePeriodUtils.getPreviousPeriod(periodFilter.dateFrom, periodFilter.dateTo)
                ?: Pair(null, null)

            val previousPeriod = if (dateFrom != null && dateTo != null) {
                PfmDatePeriodUtils.formatPeriodTitle(dateFrom, dateTo).lowercase()
            } else {
                null
            }

            result.add(LoyaltyEventItem.Empty(timelineMode, previousPeriod))
        } else {
            if (!isNextPage) {
                lastHeaderDate = ""
            }

            responseObject.items?.forEach {
                // Skipping known ids means a response that repeats earlier events adds only the
                // new ones.
                if (!loadedEventIds.contains(it.id)) {
                    loadedEventIds.add(it.id)

                    val date = formatHeaderDate(it.getDateInDeviceFromTimestamp())
                    if (lastHeaderDate != date) {
                        result.add(LoyaltyEventItem.Header(date))
                        lastHeaderDate = date
                    }

                    when {
                        // The item's own category wins; otherwise the category with id "35" is
                        // used if the response has it, else a grey placeholder category.
                        loyaltyMap[it.categoryId] != null -> {
                            result.add(
                                LoyaltyEventItem.TimeLineEvent(
                                    TimelineListItem.createItem(
                                        it,
                                        loyaltyMap[it.categoryId]!!
                                    )
                                )
                            )
                        }
                        loyaltyMap["35"] != null -> {
                            result.add(
                                LoyaltyEventItem.TimeLineEvent(
                                    TimelineListItem.createItem(
                                        it,
                                        loyaltyMap["35"]!!
                                    )
                                )
                            )
                        }
                        else -> {
                            result.add(
                                LoyaltyEventItem.TimeLineEvent(
                                    TimelineListItem.createItem(it,
                                        TimelineEventCategoryModel(
                                            "Неизвестная категория",
                                            "#b2bbc7",
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }

            responseObject.items?.let {
                // A full page (item count a multiple of PAGE_SIZE) adds a loader item, since
                // another page may exist.
                if (it.isNotEmpty() && it.count() % PAGE_SIZE == 0) {
                    result.add(loaderItem)
                }
            }
        }

        return result
    }

    /**
     * Same layout as buildTimelineItems for repository events, whose date strings are parsed with
     * parseAny.
     */
    private fun buildOperationEvents(
        response: LoyaltyTimeline,
        isNextPage: Boolean,
    ): List<LoyaltyEventItem> {
        val result = mutableListOf<LoyaltyEventItem>()

        val events = response.events

        if (events.isNullOrEmpty() && !isNextPage) {
            val (dateFrom, dateTo) = PfmDatePeriodUtils.getPreviousPeriod(periodFilter.dateFrom, periodFilter.dateTo)
                ?: Pair(null, null)

            val previousPeriod = if (dateFrom != null && dateTo != null) {
                PfmDatePeriodUtils.formatPeriodTitle(dateFrom, dateTo).lowercase()
            } else {
                null
            }

            result.add(LoyaltyEventItem.Empty(timelineMode, previousPeriod))

            // Returns early so the loader check below is skipped.
            return result
        } else {
            if (!isNextPage) {
                lastHeaderDate = ""
            }

            events?.forEach {
                if (!loadedEventIds.contains(it.id)) {
                    loadedEventIds.add(it.id)

                    val date = formatHeaderDate(DateUtils.Parse.parseAny(it.dateTime))

                    if (lastHeaderDate != date) {
                        result.add(LoyaltyEventItem.Header(date))
                        lastHeaderDate = date
                    }

                    result.add(
                        LoyaltyEventItem.LoyaltyEvent(it)
                    )
                }
            }

            // Counts the whole response, including events skipped as duplicates.
            if (!events.isNullOrEmpty() && events.size % PAGE_SIZE == 0) {
                result.add(loaderItem)
            }
        }

        return result.toList()
    }

    /**
     * Gives "Today" or "Yesterday" labels in Russian, a day and month for other days of the
     * current year, and day, month and year otherwise.
     */
    private fun formatHeaderDate(header: Date): String {
        val headerDay = DateUtils.startOfDay(header)
        val today = DateUtils.today()
        val yesterday = DateUtils.yesterday(today)

        // The start of the event's day is matched against the millis of DateUtils.today() and the
        // start of yesterday.
        return when (headerDay.time) {
            today.time -> "Сегодня"
            DateUtils.startOfDay(yesterday).time -> "Вчера"
            else -> {
                val calendar = Calendar.getInstance()
                val currentYear = calendar.get(Calendar.YEAR)

                calendar.time = header
                val targetYear = calendar.get(Calendar.YEAR)
                if (targetYear == currentYear) {
                    SimpleDateFormat("d MMMM", Config.russianLocale).format(header)
                } else {
                    SimpleDateFormat("d MMMM yyyy", Config.russianLocale).format(header)
                }
            }
        }
    }

    /**
     * The current month, used at start and whenever the filter is cancelled.
     */
    private fun defaultPeriodFilter(): PeriodFilterModel {
        val (dateFrom, dateTo) = PfmDatePeriodUtils.currentMonthPeriod()
        return PeriodFilterModel(
            periodType = PeriodFilterType.CURRENT_MONTH,
            dateFrom = dateFrom,
            dateTo = dateTo,
        )
    }
}
