/*
 * Keeps the transaction-timeline screen's filter choices, chosen spending categories and search
 * text, and loads the timeline page by page from `TimelineInteractor`. It turns each response into
 * list rows (date headers, events, one banner, a loader or "more" row, an "another period" row)
 * and into a chart state, and publishes them through LiveData and one-shot events. Every change to
 * filters, categories or search goes through `resetAndLoad`, which clears `timelineItems`,
 * `shownIds`, `lastHeaderDate`, `pageNumber` and `isLastPage` together. It then calls
 * `loadTimelineData`, which turns `filterItems` and `selectedPfmCategories` into request
 * parameters. The init block only prepares period bounds and initial filters, so the screen must
 * call a load method itself.
 */
package ru.ralveno.ui.timeline.presentation

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.interactors.TimelineInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.TimelineMerchantSearchResultItem
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.mappers.DateToTimelineEventHeaderTextMapper
import ru.ralveno.data.models.mappers.PfmInfoData
import ru.ralveno.data.models.mappers.PfmInfoToPfmCategoriesMapper
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.timeline.BannerModel
import ru.ralveno.data.models.timeline.BannerType
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.FilterType as TimelineFilterType
import ru.ralveno.data.models.timeline.TimelineAnotherPeriodItem
import ru.ralveno.data.models.timeline.TimelineBannerItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.TimelineItem
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.data.models.timeline.TimelinePfmInfoModel
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.models.timeline.TimelinePresetFilterItem
import ru.ralveno.data.models.timeline.TypeItem
import ru.ralveno.data.models.timeline.Types
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.FilterModel
import ru.ralveno.ui.timeline.fastFilterList.FilterType
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterModel
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterType
import ru.ralveno.ui.timeline.widgets.PfmState
import ru.ralveno.ui.timeline.widgets.chart.ChartData
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryData
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryType
import ru.ralveno.utils.Config
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.PfmDatePeriodUtils
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.extractRequestError

/**
 * `onlyHistoryMode` turns off the chart, banner and first-launch handling, and together with
 * `theatreCard` sends loads through `addRequest` instead of `loadTimeline`. A non-null
 * `accountKey` supplies the initial product filter and the default contract or card id for every
 * request.
 */
class TimelinesViewModel(
    private val fromSpareWallet: Boolean,
    private val onlyHistoryMode: Boolean,
    private val theatreCard: Boolean,
    private val accountKey: AccountKey?,
    private val presetFilters: TimelinePresetFilterItem?,
    private val timelineInteractor: TimelineInteractor,
    private val settingsRepository: SettingsRepository,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val pfmInfoToPfmCategoriesMapper: PfmInfoToPfmCategoriesMapper,
    private val dateToTimelineEventHeaderTextMapper: DateToTimelineEventHeaderTextMapper,
) : BaseViewModel() {

    /**
     * Set only when the preset filters contain TARIFF_ACTIVE, and then passed unchanged to every
     * `getPfmInfo` call.
     */
    private var tariffActiveFilter = false

    /**
     * True from subscription until `doFinally` in `loadTimeline`, and `loadNextPage` refuses to
     * start while it is set. The `addRequest` path never sets it.
     */
    private var isLoading = false
    /**
     * `periodStart` and `periodEnd` are fixed in init and used as the minimum and maximum dates
     * offered by the period pickers.
     */
    private var periodStart: Long
    private var periodEnd: Long
    /**
     * Formats every period bound sent to the server as day-level text, so the time of day in the
     * filter dates is dropped.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Config.RU_LOCALE)


    /**
     * Replaced on each `loadTimeline` call after the previous one is disposed, so only the newest
     * page request can change the list.
     */
    private var loadDisposable: Disposable? = null
    private var cashbackDisposable: Disposable? = null

    /**
     * One-based page sent with each request. `loadNextPage` increments it, and both reset paths
     * set it back to 1.
     */
    private var pageNumber = 1
    /**
     * Category id looked up in the response's categories when an event's own category id has no
     * match.
     */
    private val defaultCategoryId = "35"

    private val pageSize = 60
    /**
     * Set by `buildTimelineItems` when a response reports no next page, which stops `loadNextPage`
     * until the next reset.
     */
    private var isLastPage = false

    /**
     * Rows collected across all pages since the last reset. At most one tail row (loader, more or
     * another period) sits at the end, and it is removed before the next page is appended.
     */
    private val timelineItems = mutableListOf<TimelineItem>()
    /**
     * `mutableSetOf` keeps insertion order, so `lastOrNull { it.type == … }` lookups find the most
     * recently added filter of a type.
     */
    private val filterItems = mutableSetOf<FilterItem>()
    /**
     * Ordered chain of chosen chart segments. Requests use the first Operation, the last Category
     * and every Merchant. The chart title uses the last entry.
     */
    private val selectedPfmCategories: MutableList<PfmCategoryData> = mutableListOf()
    /**
     * Sent as the search string only when no merchant is selected. It also picks the wording of
     * the empty state.
     */
    private var searchText: String = ""
    /**
     * `search()` pushes queries here, and each one reaches `applySearchQuery` on the main thread
     * with no debounce or deduplication.
     */
    private val searchSubject = PublishSubject.create<String>()
    private val timelineEventsState = MutableLiveData<TimelineEventsUIState>()
    private val pfmState = MutableLiveData<PfmUiState>()
    /**
     * One-shot first-launch flag, emitted only outside history mode.
     */
    private val settingsState = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<RequestError>()
    private val loadingState = MutableLiveData<Boolean>()
    private val fastFilterState = MutableLiveData<FastFilterState>()
    private val filterChoiceEvent = SingleLiveEvent<FilterChoiceState>()
    private val routeStateEvent = SingleLiveEvent<TimelineRouteState>()
    /**
     * Holds the latest raw response. It is null after a failed `addRequest` load.
     */
    private val pfmResponse = MutableLiveData<TimelinePfmInfoResponseModel?>()

    /**
     * Posted only when a response carries a message. A later response without one leaves the
     * previous value in place.
     */
    private val inaccessibilityMessage = MutableLiveData<String>()

    /**
     * Ids of events already turned into rows since the last reset, plus the multibonus banner
     * type. This drops duplicates across pages and shows the banner at most once per reset.
     */
    private val shownIds = HashSet<String>()
    /**
     * Header text of the last date header added. When a new page continues the same day, no second
     * header is created.
     */
    private var lastHeaderDate: String = ""
    /**
     * Assigned in init. The subscription ends when `onCleared` completes `searchSubject`.
     */
    private val searchDisposable: Disposable

    /**
     * Order matters: `periodEnd` is read before the Calendar is shifted back, and the filters
     * exist before `updateFastFilterState` publishes them.
     */
    init {
        // Today at 23:59:59. The milliseconds field is left as the current value.
        val now = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        periodEnd = now.timeInMillis
        // `apply` mutates and returns the same Calendar, so `now`, `lastYear` and
        // `firstDayOfLastYear` are one object. That is why `periodEnd` must be captured first.
        val lastYear = now.apply { add(Calendar.YEAR, -3) }

        // Example: with today in year Y, `periodStart` becomes 00:00:00.000 on January 1 of year
        // Y-3.
        val firstDayOfLastYear = lastYear.apply {
            set(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        periodStart = firstDayOfLastYear.timeInMillis
        // New Calendar instances are built from the stored millis, so the utility does not receive
        // the Calendar mutated above.
        PfmDatePeriodUtils.setMaxDateCalendar(Calendar.getInstance().apply { timeInMillis = periodEnd })
        PfmDatePeriodUtils.setMinDateCalendar(Calendar.getInstance().apply { timeInMillis = periodStart })
        addInitialFilters()
        updateFastFilterState()

        loadSettingsState()

        // The error handler is empty, so an error ends search handling without any report.
        searchDisposable = searchSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applySearchQuery, {})
    }

    /**
     * With null info, returns a state carrying only the title, period text, selection and
     * navigation flags. Otherwise it maps the info into offered categories, a chart and, when
     * something is selected, a formatted total.
     */
    private fun buildPfmState(
        pfmInfo: List<TimelinePfmInfoModel>?,
        pfmTotalAmount: Long?,
        pfmUsedGrouping: String?,
    ): PfmState {
        // Null when the period entry from `getFilterItemsWithDefaults` has no period model, which
        // makes both navigation flags false.
        val period = findPeriodRange()
        if (pfmInfo == null) {
            return PfmState(
                title = getPfmTitle(),
                periodDescription = getPeriodDescription(),
                selectedCategories = selectedPfmCategories,
                isAvailablePrevPeriod = period?.let {
                    PfmDatePeriodUtils.getPreviousPeriod(
                        period.first,
                        period.second
                    ) != null
                } == true,
                isAvailableNextPeriod = period?.let {
                    PfmDatePeriodUtils.getNextPeriod(
                        period.first,
                        period.second
                    ) != null
                } == true,
            )
        }
        // A null grouping is passed to the mapper as an empty string.
        var list = pfmInfoToPfmCategoriesMapper.transform(
            PfmInfoData(
                pfmInfo,
                groupingType = pfmUsedGrouping ?: ""
            )
        )

        // Once a merchant is selected, no further categories are offered. Without a merchant, a
        // result of only the single "Другое" merchant is also dropped. Example: selection
        // [Operation O], mapped list [Merchant "Другое"] gives an empty list.
        if (selectedPfmCategories.isNotEmpty()) {
            if (selectedPfmCategories.any { it.type is PfmCategoryType.Merchant }) {
                list = listOf()
            } else {
                if (list.size == 1 && list[0].type is PfmCategoryType.Merchant
                    && list[0].title == "Другое"
                ) {
                    list = listOf()
                }
            }
        }
        // при пустом ответе диаграмма строится по последнему выбранному фильтру
        val chartCategories: List<PfmCategoryData> = if (list.isNotEmpty()) {
            list
        } else {
            if (list.isEmpty() && selectedPfmCategories.isNotEmpty()) {
                // The copy at 100 percent fills the whole chart with the last selected segment.
                // Example: selection [O, Category C] with an empty list gives one slice, C at
                // 100%.
                val new = selectedPfmCategories.last()
                    .copy(categoryPercent = 100f)
                val result = listOf(
                    new
                )

                result
            } else {

                emptyList()
            }
        }
        // Currency comes from the first info entry, falling back to "RUB" when that entry or its
        // amount is missing.
        val currencyCode = pfmInfo.firstOrNull()?.amount?.currencyCode ?: "RUB"
        return PfmState(
            title = getPfmTitle(),
            totalAmount = pfmTotalAmount?.let {
                if (selectedPfmCategories.isNotEmpty()) {
                    MoneyUtils.MoneyStringBuilder().setMoney(
                        MoneyModel(
                            it,
                            currencyCode
                        )
                    ).build().toString()
                } else {
                    null
                }
            },
            periodDescription = getPeriodDescription(),
            availableCategories = list,
            selectedCategories = selectedPfmCategories,
            chartData = chartCategories.map {
                ChartData(
                    it.type.id,
                    color = it.color,
                    percent = it.categoryPercent,
                )
            },
            isAvailablePrevPeriod = period?.let {
                PfmDatePeriodUtils.getPreviousPeriod(
                    period.first,
                    period.second
                ) != null
            } == true,
            isAvailableNextPeriod = period?.let {
                PfmDatePeriodUtils.getNextPeriod(
                    period.first,
                    period.second
                ) != null
            } == true,
        )
    }


    /**
     * Always returns exactly four entries, in the order PERIOD, PRODUCT, SUM, BONUS. A type with
     * no stored filter gets a disabled placeholder with an empty `FilterModel`, so callers can
     * rely on one entry per type.
     */
    private fun getFilterItemsWithDefaults(): List<FilterItem> {
        val defaultFilters: MutableList<FilterItem> = mutableListOf()

        val periodFilter = filterItems.lastOrNull { it.type == FilterType.PERIOD }
            ?: FilterItem(
                FilterType.PERIOD,
                container = ItemFilterContainer(FilterModel()),
                enabled = false,
            )
        val productFilter = filterItems.lastOrNull { it.type == FilterType.PRODUCT }
            ?: FilterItem(
                FilterType.PRODUCT,
                container = ItemFilterContainer(FilterModel()),
                enabled = false,
            )
        val sumFilter = filterItems.lastOrNull { it.type == FilterType.SUM }
            ?: FilterItem(
                FilterType.SUM,
                container = ItemFilterContainer(FilterModel()),
                enabled = false,
            )
        val bonusFilter = filterItems.lastOrNull { it.type == FilterType.BONUS }
            ?: FilterItem(
                FilterType.BONUS,
                container = ItemFilterContainer(FilterModel()),
                enabled = false,
            )
        defaultFilters.add(periodFilter)
        defaultFilters.add(productFilter)
        defaultFilters.add(sumFilter)
        defaultFilters.add(bonusFilter)
        return defaultFilters
    }

    /**
     * The bonus picker offers a single option, MULTIBONUS.
     */
    private fun buildBonusFilters(): List<ItemFilterContainer> {
        val bonusFilters: MutableList<ItemFilterContainer> = mutableListOf()
        bonusFilters.add(
            ItemFilterContainer(
                FilterModel(
                    bonus = ConfigPersonalServiceType.MULTIBONUS,
                )
            )
        )
        return bonusFilters
    }

    /**
     * The presets are computed from the current date on every call. They are followed by the
     * active period only when that period is CUSTOM, so a custom range stays selectable in the
     * picker.
     */
    private fun buildPeriodFilters(): List<ItemFilterContainer> {
        val periodFilters: MutableList<ItemFilterContainer> = mutableListOf()
        val currentWeek = PfmDatePeriodUtils.currentWeekPeriod()
        val currentMonth = PfmDatePeriodUtils.currentMonthPeriod()
        val threeMonth = PfmDatePeriodUtils.monthPeriodWithOffset(-2)
        val currentYear = PfmDatePeriodUtils.currentYearPeriod()

        periodFilters.add(
            ItemFilterContainer(
                FilterModel(
                    PeriodFilterModel(
                        periodType = PeriodFilterType.CURRENT_WEEK,
                        dateFrom = currentWeek.first,
                        dateTo = currentWeek.second,
                    )
                )
            )
        )
        periodFilters.add(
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
        periodFilters.add(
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
        periodFilters.add(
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

        // The stored filter's model is rewrapped in a fresh container, so the picker gets only the
        // model and not the enabled flag.
        val periodList = filterItems.lastOrNull { it.type == FilterType.PERIOD }
        val period =
            periodList
                ?.let { filter -> ItemFilterContainer(filter.container.filterModel) }
                ?.takeIf { it.filterModel.periodFilterModel?.periodType == PeriodFilterType.CUSTOM }

        period?.let { periodFilters.add(it) }
        return periodFilters
    }

    /**
     * Reads through `getFilterItemsWithDefaults`, so the enabled flag is ignored. The range is the
     * stored period's `dateFrom` and `dateTo` as they are, without clamping.
     */
    private fun findPeriodRange(): Pair<Date, Date>? {
        val filterItems = getFilterItemsWithDefaults()
        val item = filterItems.lastOrNull { it.type == FilterType.PERIOD }
        val range = item?.container
            ?.filterModel
            ?.periodFilterModel
            ?.let { range -> Pair(range.dateFrom, range.dateTo) }
        return range

    }

    /**
     * Null for ALL_TIME or when there is no period model. Otherwise it is the utility's title for
     * the from/to dates.
     */
    private fun getPeriodDescription(): String? {
        val filterItems = getFilterItemsWithDefaults()
        return filterItems.lastOrNull { it.type == FilterType.PERIOD }
            ?.container
            ?.filterModel
            ?.periodFilterModel
            ?.let { range -> if (range.periodType == PeriodFilterType.ALL_TIME) null else range }
            ?.let {
                PfmDatePeriodUtils.formatPeriodTitle(
                    it.dateFrom,
                    it.dateTo,
                )
            }
    }

    /**
     * The chart title follows the last selected segment, or the fixed default when nothing is
     * selected.
     */
    private fun getPfmTitle(): String {
        return selectedPfmCategories.lastOrNull()?.title ?: "Расходы и поступления"
    }

    /**
     * An active cashback routes to the details screen only when `accountKey` has a contract id,
     * and does nothing otherwise. An inactive or null flag routes to the promo screen.
     */
    private fun routeCashback(cashbackDetails: LetoCardCashbackDetailsModel) {
        if (cashbackDetails.isCashbackActive == true) {
            accountKey?.contractId?.let { contractId ->
                routeStateEvent.value = TimelineRouteState.ToLetoCardCashbackDetails(
                    model = cashbackDetails,
                    theatreCardId = contractId
                )
            }
        } else {
            routeStateEvent.value = TimelineRouteState.ToLetoCardPromo(
                model = cashbackDetails
            )
        }
    }

    /**
     * Product filter is added only when the repository returns a container for `accountKey`.
     * Preset filters are scanned only for TARIFF_ACTIVE. An enabled current-month period is always
     * added.
     */
    private fun addInitialFilters() {
        accountKey?.let { key ->
            contractsRepository.getContractContainer(key)?.let { container ->
                filterItems.add(
                    FilterItem(
                        FilterType.PRODUCT,
                        ItemFilterContainer(FilterModel(product = container)),
                        true
                    )
                )
            }
        }

        presetFilters?.let { filters ->
            filters.list.forEach {
                if (it == TimelineFilterType.TARIFF_ACTIVE) {
                    tariffActiveFilter = true
                }
            }
        }

        val currentMonth = PfmDatePeriodUtils.currentMonthPeriod()
        filterItems.add(
            FilterItem(
                FilterType.PERIOD,
                ItemFilterContainer(
                    FilterModel(
                        PeriodFilterModel(
                            periodType = PeriodFilterType.CURRENT_MONTH,
                            dateFrom = currentMonth.first,
                            dateTo = currentMonth.second,
                        )
                    )
                ), true
            )
        )
    }

    /**
     * The badge count is the number of enabled filters, not counting an enabled CURRENT_MONTH
     * period, because that is the starting state. Example: current-month period plus product gives
     * 1. A custom period plus product gives 2.
     */
    private fun updateFastFilterState() {
        val filters = getFilterItemsWithDefaults().toMutableList()
        val hasAdditionalFilters = filters.filterNot {
            it.type == FilterType.PERIOD && it.enabled &&
                    it.container.filterModel.periodFilterModel?.periodType == PeriodFilterType.CURRENT_MONTH
        }.count { it.enabled }
        fastFilterState.value = FastFilterState(
            filters = filters,
            activeFiltersCount = hasAdditionalFilters
        )


    }

    /**
     * Used only in history mode for the theatre card. It publishes only `pfmResponse` and
     * `inaccessibilityMessage`, and leaves `timelineItems`, `isLoading` and the row state
     * unchanged.
     */
    private fun addRequest(
        dateFrom: String,
        dateTo: String,
        htmlFilter: Filter,
        types: Types,
        amountFrom: String?,
        amountTo: String?,
        mnemonicOperationGroup: String?,
        categoriesPfm: String?,
        contractId: String?,
        cardId: String?,
        searchText: String,
        refreshCache: Boolean,
    ) {
        subscribeLoadingSingleSource(
            timelineInteractor.getPfmInfo(
                dateFrom,
                dateTo,
                contractId,
                pageSize,
                pageNumber,
                categoriesPfm,
                mnemonicOperationGroup,
                htmlFilter,
                amountFrom,
                amountTo,
                searchText,
                types,
                tariffActiveFilter,
                cardId,
                refreshCache
            ),
            { res -> postPfmResponse(this, res) },
            { ex -> postPfmError(this, ex) }

        )


    }

    /**
     * `view` is always `this` here. Values go through `postValue`, so delivery happens on the main
     * thread later.
     */
    private fun postPfmResponse(view: TimelinesViewModel, res: TimelinePfmInfoResponseModel) {
        view.pfmResponse.postValue(res)
        res.inaccessibilityMessage?.let { value ->
            view.inaccessibilityMessage.postValue(value)
        }
    }

    /**
     * Any failure is published as a null response. The exception itself is not used.
     */
    private fun postPfmError(view: TimelinesViewModel, ex: Throwable) {
        view.pfmResponse.postValue(null)
    }

    /**
     * Runs on the io scheduler, delivers on the main thread, and updates the chart, the rows and
     * the empty state from one response.
     */
    private fun loadTimeline(
        dateFrom: String,
        dateTo: String,
        htmlFilter: Filter,
        types: Types,
        amountFrom: String?,
        amountTo: String?,
        mnemonicOperationGroup: String?,
        categoriesPfm: String?,
        contractId: String?,
        cardId: String?,
        searchText: String,
        refreshCache: Boolean,
    ) {
        // отменяем предыдущую загрузку
        loadDisposable?.dispose()
        loadDisposable = timelineInteractor.getPfmInfo(
            dateFrom,
            dateTo,
            contractId,
            pageSize,
            pageNumber,
            categoriesPfm,
            mnemonicOperationGroup,
            htmlFilter,
            amountFrom,
            amountTo,
            searchText,
            types,
            tariffActiveFilter,
            cardId,
            refreshCache
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The full-screen loading flag covers only the first page. Later pages rely on the
                // loader or "more" row.
                if (pageNumber <= 1) loadingState.setValue(true)
                isLoading = true
            }
            .doFinally {
                if (pageNumber <= 1) loadingState.setValue(false)
                isLoading = false
            }
            .subscribe(
                { response ->

                    if (!onlyHistoryMode) {
                        // The chart is rebuilt from every page's info, so the last page loaded
                        // decides what it shows.
                        buildTimelineItemsPfm(
                            response.pfmInfo,
                            response.pfmTotalSum,
                            response.pfmUsedGrouping.toString()
                        )
                    }
                    pfmResponse.postValue(response)
                    // Called before the new rows are appended, so `buildTimelineItems` still sees
                    // whether the list was empty and can choose header continuation correctly.
                    val newItems = buildTimelineItems(
                        response.events,
                        response.categories,
                        response.banners,
                        response.nextPage != null
                    )
                    // Captured before appending, so only the first page asks the list to scroll
                    // back to the top.
                    val isStartList = timelineItems.isEmpty()
                    if (timelineItems.isNotEmpty()) {
                        // Removes the old tail row so the next page's rows follow the last event
                        // directly.
                        if (timelineItems.last().getTypeItem() == TypeItem.LOADER
                            || timelineItems.last().getTypeItem() == TypeItem.MORE
                            || timelineItems.last().getTypeItem() == TypeItem.ANOTHER_PERIOD
                        ) {
                            timelineItems.removeAt(timelineItems.size - 1)
                        }
                    }
                    if (newItems.isNotEmpty()) {

                        timelineItems.addAll(newItems)
                    }


                    // The "another period" row is offered only after the final page, and only when
                    // `getPreviousPeriodLabel` finds a whole-month previous period.
                    if (response.nextPage == null && timelineItems.isNotEmpty()) {
                        val next = getPreviousPeriodLabel()
                        if (next != null) {
                            val anotherPeriod =
                                TimelineAnotherPeriodItem("Показать транзакции за ${next.first}")
                            timelineItems.add(anotherPeriod)
                        }
                    }

                    // The state is given the same mutable `timelineItems` list that later pages
                    // keep appending to.
                    if (timelineItems.isNotEmpty()) {
                        timelineEventsState.setValue(
                            TimelineEventsUIState.Data(
                                data = timelineItems,
                                resetScrollPosition = isStartList
                            )
                        )
                    } else {
                        // The empty state offers the previous period only when a whole-month label
                        // exists. Its title and description switch wording depending on whether a
                        // search text is active.
                        val previousPeriod = getPreviousPeriodLabel()

                        val prevText = previousPeriod?.first.toString()

                        timelineEventsState.setValue(
                            TimelineEventsUIState.Empty(
                                anotherPeriodVisible = previousPeriod != null,
                                anotherPeriodTitle = prevText,
                                title = this.searchText.takeIf { it.isEmpty() }
                                    ?.let { "У вас нет транзакций за выбранный период" }
                                    ?: "Нет транзакций",
                                description = if (this.searchText.isEmpty()) {
                                    "Измените период или\nнастройки фильтров"
                                } else "Измените запрос или\nсбросьте фильтры",
                                isTheatreCard = theatreCard
                            )
                        )
                    }
                    response.inaccessibilityMessage?.let { value ->
                        inaccessibilityMessage.postValue(value)
                    }
                },
                { error ->
                    val requestError = error.extractRequestError()
                    if (requestError != null) {
                        errorEvent.value = requestError
                    } else {
                        errorEvent.postValue(RequestError(RequestError.RequestErrorType.UNKNOWN))
                    }
                }
            )
    }

    /**
     * Read once at construction, and only outside history mode.
     */
    private fun loadSettingsState() {
        if (!onlyHistoryMode) {
            settingsState.setValue(settingsRepository.isFirstLaunch())
        }
    }

    /**
     * Example: selection [Operation O, Merchant M, Category C] becomes [O], because `takeWhile`
     * stops at the first merchant. The chart state is republished only when something was
     * selected. The query is then stored and the list reloaded from page 1.
     */
    private fun applySearchQuery(query: String) {
        // отбрасываем выбранные категории, начиная с первого мерчанта
        selectedPfmCategories.takeIf { it.isNotEmpty() }?.let {
            val filtered = selectedPfmCategories.takeWhile { it.type !is PfmCategoryType.Merchant }
            selectedPfmCategories.clear()
            selectedPfmCategories.addAll(filtered)
            pfmState.postValue(PfmUiState.Data(buildPfmState(null, null, null)))
        }
        searchText = query
        resetAndLoad()
    }


    /**
     * The closed flag is saved under the banner type, so `buildTimelineItems` skips it on later
     * loads. The row is removed and the rest republished without reloading.
     */
    fun clearBanner(banner: TimelineBannerItem) {
        settingsRepository.setPopupClosed(banner.data.type.type, true)
        timelineItems.remove(banner)
        timelineEventsState.setValue(
            TimelineEventsUIState.Data(
                timelineItems
            )
        )
    }

    /**
     * Removing first makes the new item replace an equal one and move to the end of the ordered
     * set, where the `lastOrNull` lookups find it.
     */
    fun addFilter(fItem: FilterItem) {
        filterItems.remove(fItem)
        filterItems.add(fItem)
        updateFastFilterState()
        resetAndLoad()
    }

    /**
     * Drops every filter of the type, then republishes the chips and reloads from page 1.
     */
    fun removeFilter(type: FilterType) {
        filterItems.removeAll { it.type == type }
        updateFastFilterState()
        resetAndLoad()
    }

    /**
     * Emits a one-shot picker state with the current selection for that type. The period picker
     * also gets the fixed `periodStart`/`periodEnd` bounds.
     */
    fun openFilterChoice(type: FilterType) {
        val filterChoiceState = when (type) {
            FilterType.PERIOD -> {
                FilterChoiceState.PeriodFilterChoice(
                    periodStart,
                    periodEnd,
                    items = buildPeriodFilters(),
                    selectedItem = filterItems.lastOrNull { it.type == FilterType.PERIOD }
                )
            }

            FilterType.PRODUCT -> {
                FilterChoiceState.ProductFilterChoice(
                    products = contractsRepository.getFilteredContracts().filterIsInstance<BaseContractContainer<*>>(),
                    selectedProduct = filterItems.lastOrNull { it.type == FilterType.PRODUCT }
                        ?.container
                        ?.filterModel
                        ?.product
                )
            }

            FilterType.BONUS -> {
                val currentBonus = filterItems.lastOrNull { it.type == FilterType.BONUS }
                val currentBonusBase = currentBonus?.container?.filterModel?.bonus?.let {
                    ItemFilterContainer(
                        FilterModel(
                            bonus = it,
                        )
                    )
                }
                FilterChoiceState.BonusFilterChoice(
                    products = buildBonusFilters(),
                    selectedProduct = currentBonusBase
                )
            }

            FilterType.SUM -> {
                val currentSum = filterItems.lastOrNull { it.type == FilterType.SUM }
                // With no stored sum filter, an empty sum choice is sent.
                if (currentSum != null && currentSum.container.filterModel != null) {
                    FilterChoiceState.SumFilterChoice(
                        fromSum = currentSum.container.filterModel.sumFrom,
                        toSum = currentSum.container.filterModel.sumTo,
                    )
                } else FilterChoiceState.SumFilterChoice()
            }
        }
        filterChoiceEvent.setValue(filterChoiceState)
    }

    /**
     * Ignored while a page is loading or after the last page. Otherwise the next page's rows are
     * appended to the current ones.
     */
    fun loadNextPage() {
        if (isLoading || isLastPage) return
        pageNumber++
        loadTimelineData()
    }

    /**
     * The current rows are cleared, and the list is rebuilt from the new first page.
     */
    fun resetAndLoad(refreshCache: Boolean = false) {
        // All the paging and dedup state is cleared before loading, because `buildTimelineItems`
        // reads it to decide headers, duplicates and the tail row.
        isLastPage = false
        shownIds.clear()
        timelineItems.clear()
        lastHeaderDate = ""
        pageNumber = 1
        loadTimelineData(refreshCache = refreshCache)
    }


    /**
     * An Operation is the root of the chain, so removing it clears everything. Removing a Category
     * keeps only the entries before it. Example: [O, C1, C2] minus C1 gives [O]. A merchant is
     * removed by title alone.
     */
    fun removeCategoryFilter(category: PfmCategoryData) {
        if (category.type is PfmCategoryType.Operation) {
            selectedPfmCategories.clear()

        } else if (category.type is PfmCategoryType.Category) {
            val filtered = selectedPfmCategories.takeWhile { it != category }
            selectedPfmCategories.clear()
            selectedPfmCategories.addAll(filtered)
        } else {
            val item = selectedPfmCategories.find { v -> v.title == category.title }
            item?.let {
                selectedPfmCategories.remove(item)
            }
        }
        pfmState.setValue(PfmUiState.Data(buildPfmState(null, null, null)))
        resetAndLoad()
    }


    /**
     * Reloads from page 1 with the cache refresh flag set.
     */
    fun onPaymentCompleted(paymentGuid: String) {
        resetAndLoad(true)
    }

    /**
     * Moves to the range that `getNextPeriod` gives for the current range. The new period model
     * gets no `periodType`, and `addFilter` replaces the old period and reloads. Nothing happens
     * when there is no current range or next period.
     */
    fun selectNextPeriod() {
        val range = findPeriodRange() ?: return
        val nextPeriod = PfmDatePeriodUtils.getNextPeriod(range.first, range.second) ?: return
        addFilter(
            FilterItem(
                FilterType.PERIOD,
                ItemFilterContainer(
                    FilterModel(
                        PeriodFilterModel(
                            dateFrom = nextPeriod.first,
                            dateTo = nextPeriod.second,
                        )
                    )
                ), true
            )
        )
    }

    /**
     * Same as `selectNextPeriod`, but with the range from `getPreviousPeriod`.
     */
    fun selectPreviousPeriod() {
        val range = findPeriodRange() ?: return
        val prevPeriod = PfmDatePeriodUtils.getPreviousPeriod(range.first, range.second) ?: return
        addFilter(
            FilterItem(
                FilterType.PERIOD,
                ItemFilterContainer(
                    FilterModel(
                        PeriodFilterModel(
                            dateFrom = prevPeriod.first,
                            dateTo = prevPeriod.second
                        )
                    )
                ), true
            )
        )
    }

    /**
     * A non-empty info list gives the full chart state. Null or empty info falls back to the
     * selection-only state.
     */
    fun buildTimelineItemsPfm(
        infoModel: List<TimelinePfmInfoModel>?,
        pfmTotalAmount: Long?,
        pfmUsedGrouping: String
    ) {
        if (infoModel != null) {
            val pfmList = infoModel.takeIf {
                it.isNotEmpty()
            }
            if (pfmList != null) {
                pfmState.setValue(PfmUiState.Data(buildPfmState(pfmList, pfmTotalAmount, pfmUsedGrouping)))
                return
            }
        }
        pfmState.setValue(PfmUiState.Data(buildPfmState(null, null, null)))
    }


    /**
     * Uses the period before the current range. A label is returned only when that period covers
     * a whole calendar month, and null otherwise.
     */
    fun getPreviousPeriodLabel(): Pair<String, Pair<Date, Date>>? {
        // `nextPeriod` holds the period returned by `getPreviousPeriod`.
        val range = findPeriodRange() ?: return null
        val nextPeriod = PfmDatePeriodUtils.getPreviousPeriod(range.first, range.second) ?: return null
        val dateFrom = Calendar.getInstance().apply {
            time = nextPeriod.first
        }
        val dateTo = Calendar.getInstance().apply {
            time = nextPeriod.second
        }
        val today = Calendar.getInstance()
        // подпись строится только для периода ровно в один календарный месяц
        return if (DateUtils.Compare.isSameMonth(dateFrom.time, dateTo.time) &&
            dateFrom.get(Calendar.DAY_OF_MONTH) == dateFrom.getActualMinimum(Calendar.DAY_OF_MONTH) &&
            dateTo.get(Calendar.DAY_OF_MONTH) == dateTo.getActualMaximum(Calendar.DAY_OF_MONTH)
        ) {
            // Only the month name is shown for the current year. Other years also get the year.
            val isSameYear = dateFrom.get(Calendar.YEAR) == today.get(Calendar.YEAR)
            if (isSameYear) {
                (DateUtils.monthNameFormat.format(dateFrom.time) to nextPeriod)
            } else {
                (DateUtils
                    .monthYearFormat_
                    .format(dateFrom.time) to nextPeriod)
            }
        } else {
            null
        }

    }


    fun getErrorEvent(): LiveData<RequestError> = errorEvent


    /**
     * The current-month period is added after the given filters. FilterItem equality is by type
     * alone, so the set keeps a period passed in and adds the current month only when none was.
     */
    fun setFilters(filters: List<FilterItem>) {
        // The list replaces every filter at once, then the chips are republished and the timeline
        // reloaded from page 1.
        filterItems.clear()
        filterItems.addAll(filters)
        val currentMonth = PfmDatePeriodUtils.currentMonthPeriod()
        filterItems.add(
            FilterItem(
                FilterType.PERIOD,
                ItemFilterContainer(
                    FilterModel(
                        PeriodFilterModel(
                            periodType = PeriodFilterType.CURRENT_MONTH,
                            dateFrom = currentMonth.first,
                            dateTo = currentMonth.second,
                        )
                    )
                ), true
            )
        )
        updateFastFilterState()
        resetAndLoad()
    }


    fun getFastFilterState(): LiveData<FastFilterState> =
        fastFilterState


    fun getFilterChoiceEvent(): LiveData<FilterChoiceState> = filterChoiceEvent


    /**
     * Same as `loadNextPage`, including its guards.
     */
    fun onLoadMore() {
        loadNextPage()
    }

    fun getInaccessibilityMessage(): LiveData<String> = inaccessibilityMessage

    /**
     * Returns only the new rows. Along the way it updates `shownIds`, `lastHeaderDate` and
     * `isLastPage`, so it must be called once per response, in page order.
     */
    fun buildTimelineItems(
        events: List<TimelineEventModel>?,
        categories: List<TimelineEventCategoryModel>?,
        banners: List<BannerModel>?,
        hasNextPage: Boolean,
    ): List<TimelineItem> {
        val categoryMap = HashMap<String, TimelineEventCategoryModel>()
        categories?.forEach { category ->
            category.id?.let { id -> categoryMap[id] = category }
        }
        val newItems = mutableListOf<TimelineItem>()

        // An empty list means a fresh start, so the next event always opens with a header.
        // Otherwise the date continues from the last header of the previous page.
        val previousDate: String = if (timelineItems.isEmpty()) "" else lastHeaderDate
        if (timelineItems.isEmpty()) {
            lastHeaderDate = ""
        }
        var currentDate: String = previousDate

        if (!onlyHistoryMode) {
            // Only the first multibonus banner is considered. Its type is marked shown even when
            // the user had closed it, so it is not checked again until the next reset.
            val multibonusBanner = banners?.firstOrNull { banner ->
                banner.type === BannerType.MULTIBONUS
            }
            multibonusBanner
                ?.takeIf { banner ->
                    !shownIds.contains(banner.type.type)
                }
                ?.also { banner ->
                    shownIds.add(banner.type.type)
                }
                ?.takeIf { banner ->
                    banner.type === BannerType.MULTIBONUS
                }
                ?.takeIf { banner ->
                    !settingsRepository.isPopupClosed(banner.type.type)
                }
                ?.let { banner ->
                    newItems.add(TimelineBannerItem(banner))
                }
        }

        // Events whose id was already shown are skipped without a row or header.
        events?.forEach { event ->
            if (shownIds.contains(event.id)) return@forEach

            shownIds.add(event.id)

            val eventDate = event.getDateInDeviceFromTimestamp()
            val formattedDate = dateToTimelineEventHeaderTextMapper.transform(eventDate)
            // A header is added whenever the formatted date text changes. Example: events on days
            // A, A, B give header A, event, event, header B, event.
            if (currentDate != formattedDate) {
                newItems.add(TimelineListItem.createHeader(formattedDate))
                currentDate = formattedDate
                lastHeaderDate = currentDate
            }

            // Category order: the event's own category, then the default id, then a locally built
            // "Неизвестная категория" model with a fixed grey.
            val category = categoryMap[event.categoryId]
            when {
                category != null -> newItems.add(
                    TimelineListItem.createItem(
                        event,
                        category,
                        fromSpareWallet
                    )
                )

                categoryMap[defaultCategoryId] != null -> newItems.add(
                    TimelineListItem.createItem(
                        event,
                        categoryMap[defaultCategoryId],
                        fromSpareWallet
                    )
                )

                else -> newItems.add(
                    TimelineListItem.createItem(
                        event,
                        TimelineEventCategoryModel(
                            "Неизвестная категория",
                            "#b2bbc7"
                        ), fromSpareWallet
                    )
                )
            }
        }

        // With more pages, the config picks a tap-to-load "more" row or an automatic loader row.
        // With no more pages, paging stops.
        if (hasNextPage) {

            if (configRepository.getConfig().timelineButtonMoreEnabled) {
                newItems.add(TimelineListItem.createMoreButton())
            } else {
                newItems.add(TimelineListItem.createLoader())
            }
        } else {
            isLastPage = true
        }

        return newItems

    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun getPfmResponse(): LiveData<TimelinePfmInfoResponseModel?> = pfmResponse

    /**
     * Completing the subject ends the search subscription, and any load and cashback requests
     * still running are disposed.
     */
    override fun onCleared() {
        super.onCleared()
        searchSubject.onComplete()
        loadDisposable?.dispose()
        cashbackDisposable?.dispose()
    }

    /**
     * Same reset as `resetAndLoad(true)`.
     */
    fun refresh() {
        isLastPage = false
        shownIds.clear()
        timelineItems.clear()
        lastHeaderDate = ""
        pageNumber = 1
        loadTimelineData(refreshCache = true)
    }

    /**
     * Collects request parameters from the selected chart segments, `accountKey`, enabled filters
     * and the search text, then sends them through the path chosen by the mode flags.
     */
    fun loadTimelineData(
        refreshCache: Boolean = false,
    ) {
        // Both dates stay empty unless history mode or an enabled period filter sets them.
        var dateFrom: String = ""
        var dateTo: String = ""
        var htmlFilter = Filter()
        var types = Types()
        if (onlyHistoryMode) {
            // `dateTo` is always empty here, so history mode always starts with today as `dateTo`.
            // An enabled period filter below overwrites both dates.
            if (dateTo.isEmpty()) {
                dateTo = dateFormat
                    .format(Date())
            }
        }

        // The operation group comes from the first selected Operation, and the category id from
        // the last selected Category.
        val categoriesOps = selectedPfmCategories
            .firstOrNull { it.type is PfmCategoryType.Operation }
            ?.let { (it.type as PfmCategoryType.Operation).id }

        val categoriesPfm = selectedPfmCategories
            .lastOrNull { it.type is PfmCategoryType.Category }
            ?.let { (it.type as PfmCategoryType.Category).id }

        // Selected merchant names are joined with ";" and replace the search text. Example:
        // merchants M1 and M2 send "M1;M2", whatever the user typed.
        val merchants = selectedPfmCategories
            .map { it.type }
            .filterIsInstance<PfmCategoryType.Merchant>()
            .takeIf { it.isNotEmpty() }
            ?.joinToString(";") { getMerchantName(it) }
            ?: searchText
        var contractId: String? = null
        var cardId: String? = null
        // A non-blank card id from `accountKey` is preferred over its contract id. A product
        // filter below may set the other id as well.
        accountKey?.let {
            if (it.cardId?.isNotBlank() == true) cardId = it.cardId
            else contractId = it.contractId
        }

        var amountFrom: String? = null
        var amountTo: String? = null

        // Disabled filters send nothing.
        filterItems
            .filter { it.enabled }
            .forEach {
                when (it.type) {
                    FilterType.PERIOD -> {
                        // The stored dates are passed through `clampPeriod` before formatting, so
                        // the request may cover a narrower range than the filter shows.
                        val period = it.container.filterModel.periodFilterModel?.let { pf ->
                            PfmDatePeriodUtils.clampPeriod(
                                pf.dateFrom,
                                pf.dateTo,
                            )
                        }
                        if (period != null) {
                            dateFrom = dateFormat.format(period.first)
                            dateTo = dateFormat.format(period.second)
                        }
                    }

                    FilterType.PRODUCT -> {
                        when (val product = it.container.filterModel.product) {
                            null -> {}
                            is BaseContractContainer<*> -> {
                                // A primary product that is not a master account card is requested
                                // by contract id. Every other product is requested by card id.
                                if (product.isPrimary && product.modelType != ContainerType.MASTER_ACCOUNT_CARD) {
                                    contractId = product.contractId
                                } else {
                                    cardId = product.cardId
                                }
                            }
                            else -> {}
                        }

                    }

                    FilterType.BONUS -> {
                        val type = it.container.filterModel.bonus
                        // Only MULTIBONUS adds a flag to the request's filter.
                        if (type != null && type == ConfigPersonalServiceType.MULTIBONUS) {
                            htmlFilter.addFilter(TimelineFilterType.MULTIBONUS)
                        }
                    }

                    FilterType.SUM -> {
                        // Each bound is multiplied by 100 before sending. Example: a `sumFrom` of
                        // 150 is sent as "15000".
                        it.container.filterModel.sumFrom?.toLong()?.let {
                            amountFrom = (it * 100F).toInt().toString()
                        }
                        it.container.filterModel.sumTo?.toLong()?.let {
                            amountTo = (it * 100F).toInt().toString()
                        }
                    }
                }
            }
        // History mode for the theatre card sends through `addRequest`, which publishes only the
        // raw response. Every other mode builds rows through `loadTimeline`.
        if (onlyHistoryMode && theatreCard) {
            addRequest(
                dateFrom = dateFrom,
                dateTo = dateTo,
                htmlFilter = htmlFilter,
                types = types,
                amountFrom = amountFrom,
                amountTo = amountTo,
                searchText = merchants,
                refreshCache = refreshCache,
                mnemonicOperationGroup = categoriesOps,
                categoriesPfm = categoriesPfm,
                contractId = contractId,
                cardId = cardId
            )
        } else {
            loadTimeline(
                dateFrom = dateFrom,
                dateTo = dateTo,
                htmlFilter = htmlFilter,
                types = types,
                amountFrom = amountFrom,
                amountTo = amountTo,
                searchText = merchants,
                refreshCache = refreshCache,
                mnemonicOperationGroup = categoriesOps,
                categoriesPfm = categoriesPfm,
                contractId = contractId,
                cardId = cardId
            )
        }


    }

    private fun getMerchantName(it: PfmCategoryType.Merchant): CharSequence = it.name

    /**
     * Открыть полный список фильтров
     */
    fun showAllFilters() {
        filterChoiceEvent.setValue(
            FilterChoiceState.AllFiltersChoice(
                minDate = periodStart,
                maxDate = periodEnd,
                periodFilterItems = buildPeriodFilters(),
                loyaltyProductItems = buildBonusFilters(),
                availableFiltersState = getFilterItemsWithDefaults(),
            )
        )
    }


    fun loadCashback() {
        // A previous cashback request is disposed first. Nothing is loaded without `accountKey`.
        cashbackDisposable?.dispose()
        val key = accountKey ?: return
        // The loading flag wraps the request. Success routes according to the cashback state, and
        // any failure becomes an UNKNOWN error.
        cashbackDisposable = contractsRepository.getLoyaltyInfo(
            key.contractId.toInt(),
            "CASHBACK"
        )
            .doOnSubscribe { loadingState.setValue(true) }
            .doFinally {
                loadingState.setValue(false)
            }
            .subscribe(
                { details -> routeCashback(details) },
                { errorEvent.value = RequestError(RequestError.RequestErrorType.UNKNOWN) }
            )
    }

    fun getPfmState(): LiveData<PfmUiState> = pfmState
    fun getTimelineEvents(): LiveData<TimelineEventsUIState> = timelineEventsState

    fun getSettingsState(): LiveData<Boolean> = settingsState

    fun getRouteState(): LiveData<TimelineRouteState> = routeStateEvent

    /**
     * The query reaches `applySearchQuery` through `searchSubject` rather than directly.
     */
    fun search(searchQuery: String) {
        searchSubject.onNext(searchQuery)
    }

    /**
     * Only multibonus banners react. The show call runs in the background with its result ignored,
     * and routing to the loyalty screen happens at once, without waiting for it.
     */
    fun onLoyaltyBannerClick(banner: TimelineBannerItem) {
        if (banner.data.type !== BannerType.MULTIBONUS) return
        val bannerType = banner.data.type.type
        subscriptions.add(
            timelineInteractor.showBanner(banner.data.type)
                .subscribe(::onLoyaltyDone, ::ignoreLoyaltyError)
        )
        routeStateEvent.setValue(TimelineRouteState.ToLoyalty(bannerType))
    }

    private fun onLoyaltyDone() {

    }

    private fun ignoreLoyaltyError(ex: Throwable) {

    }


    /**
     * Clearing the another-period row switches to the period before the current one.
     */
    fun deleteAnotherPeriod() {
        selectPreviousPeriod()
    }

    fun addCategoryFilter(info: PfmCategoryData) {
        // A segment whose title is already selected is ignored.
        if (selectedPfmCategories.any { it.title == info.title }) {
            return
        }
        val ifTypeSame = selectedPfmCategories.any {
            it.type::class == info.type::class
        }
        if (ifTypeSame) {
            // отбрасываем выбранные фильтры, начиная с первого фильтра того же типа
            val filtered =
                selectedPfmCategories.takeWhile {
                    it.type::class != info.type::class
                }
            selectedPfmCategories.clear()
            selectedPfmCategories.addAll(filtered)
        }
        // The added segment is marked cancelable, and then the chart state is republished and the
        // list reloaded from page 1.
        val fastFilterItem = info.copy(
            isCancelable = true
        )
        selectedPfmCategories.add(fastFilterItem)
        pfmState.setValue(PfmUiState.Data(buildPfmState(null, null, null)))
        resetAndLoad()
    }

    fun addMerchantFilter(searchQuery: TimelineMerchantSearchResultItem) {
        // `Color.parseColor` throws for a color string it cannot parse, and then no filter is
        // added.
        val merchantColor = Color.parseColor(searchQuery.color)
        // The merchant gets an empty id and the local name, which is also the name joined into the
        // request's search string.
        val pfm = PfmCategoryType.Merchant("", searchQuery.localName)
        val pfmInfo = PfmCategoryData(
            merchantColor,
            searchQuery.localName,
            categoryPercent = 0f,
            amount = 0.0,
            type = pfm,
            isCancelable = true
        )
        addCategoryFilter(pfmInfo)
    }
}
