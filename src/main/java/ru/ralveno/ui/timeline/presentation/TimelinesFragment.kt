/*
 * Shows a list of transaction events with a category summary panel, quick filter chips, a search
 * box and an empty state, and hands all data work to TimelinesViewModel. Launch flags are read
 * lazily from the fragment arguments and passed to the view model, and they also decide which
 * parts of the layout are hidden. onViewCreated wires the views and then subscribes to the view
 * model's LiveData streams, each of which drives one part of the UI. Filter dialogs and screens
 * are opened with fixed request codes, and onActivityResult turns their results back into view
 * model calls. A custom layout manager and a scroll listener collapse and expand the category
 * panel as the list scrolls.
 */
package ru.ralveno.ui.timeline.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.TimelineMerchantSearchResultItem
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.models.timeline.TimelinePresetFilterItem
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.FragmentTimelinesBinding
import ru.ralveno.timeline.databinding.ViewTimelineHeaderBarBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.EndOfRecyclerViewListener
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedBottomSheetDialog
import ru.ralveno.ui.timeline.fastFilterList.FastFilterAdapter
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.FilterModel
import ru.ralveno.ui.timeline.fastFilterList.FilterType
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.fragment.ChangeFiltersFragment
import ru.ralveno.ui.timeline.filter.simple.category.CategoriesBottomSheetDialog
import ru.ralveno.ui.timeline.filter.simple.loyalities.LoyaltiesBottomSheetDialog
import ru.ralveno.ui.timeline.filter.simple.period.PeriodBottomSheetDialog
import ru.ralveno.ui.timeline.filter.simple.product.ProductPickerBottomSheetDialog
import ru.ralveno.ui.timeline.filter.simple.summ.SumFilterBottomSheetDialog
import ru.ralveno.ui.timeline.list.HeaderItemDecoration
import ru.ralveno.ui.timeline.list.adapter.TimelineListAdapter
import ru.ralveno.ui.timeline.list.utils.HidingScrollListener
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryData
import ru.ralveno.utils.Config
import ru.ralveno.utils.ViewUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.addDialogFragment
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.hideKeyboard
import ru.ralveno.utils.extensions.showInvisible
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

/**
 * Screen host that also supplies its own status bar colour through ColoredStatusBar; the base
 * class inflates FragmentTimelinesBinding and exposes it as binding.
 */
class TimelinesFragment : BaseMvvmFragment<FragmentTimelinesBinding>(FragmentTimelinesBinding::inflate),
    ColoredStatusBar {

    /**
     * Assigned in initCollapsingAnimation, which onViewCreated calls before anything reads this
     * field.
     */
    private lateinit var hidingScrollListener: HidingScrollListener
    private lateinit var viewTimelineHeaderBarBinding: ViewTimelineHeaderBarBinding
    /**
     * Koin builds the view model on first access and passes these five argument-derived values in
     * this order, so the order must match what the view model definition expects.
     */
    private val vmEvents: TimelinesViewModel by viewModel {
        parametersOf(
            isFromSpareWallet,
            isContractDetailed,
            accountKey,
            presetFilters,
            isTheatreCard
        )
    }
    private val routing: Routing by inject()
    /**
     * Set only when this fragment collapses the category panel because of scrolling. Scrolling up
     * at the top of the list re-expands the panel only while this flag is true, so a panel the
     * user collapsed some other way stays collapsed.
     */
    private var eventsCollapsed = false
    /**
     * Only the category, product and bonus dialogs are stored here. onPause dismisses whichever of
     * them was shown last.
     */
    private var currentBottomSheet: BottomSheetDialogFragment? = null
    /**
     * Built in initLoadingScreen, which must run before observeLoading delivers its first value.
     */
    private lateinit var loadingPlaceholder: PlaceholderLoadingScreen

    /**
     * True for both the plain and the full contract-detailed launch flags. The full variant
     * therefore also gets every layout change made for the plain one.
     */
    private val isContractDetailed: Boolean by lazy {
        isContractDetailedFull || (arguments?.getBoolean(ARGUMENT_FROM_CONTRACT_DETAILED, false) ?: false)
    }

    private val isFromSpareWallet: Boolean by lazy {
        arguments?.getBoolean(ARGUMENT_FROM_SPARE_WALLET) ?: false
    }

    private val isContractDetailedFull: Boolean by lazy {
        arguments?.getBoolean(ARGUMENT_FROM_CONTRACT_DETAILED_FULL, false) ?: false
    }

    private val accountKey: AccountKey? by lazy {
        arguments?.getParcelable(ARGUMENT_ACCOUNT_KEY)
    }

    /**
     * Nullable only because arguments may be null. With a non-null Bundle, getBoolean returns
     * false when the key is missing.
     */
    private val isTheatreCard: Boolean? by lazy {
        arguments?.getBoolean(ARGUMENT_IS_THEATRE_CARD)
    }

    private val presetFilters: TimelinePresetFilterItem? by lazy {
        arguments?.getParcelable(ARGUMENT_PRESET_FILTERS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null saved state means the fragment is being created fresh rather than restored, so
        // the screen-open analytics event is reported once per real opening.
        if (savedInstanceState == null) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_HISTORY_SCREEN)
        }
    }

    override fun onPause() {
        super.onPause()
        // State loss is allowed because the fragment may already be saving its state at this
        // point, and a normal dismiss could then throw.
        currentBottomSheet?.dismissAllowingStateLoss()
    }

    /**
     * Lets the first onResume of this fragment instance trigger a refresh. Later resumes, such as
     * returning from a filter screen, keep the current list.
     */
    private var shouldRefresh = true

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            shouldRefresh = false
            vmEvents.refresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and results without an Intent are ignored. The request code picks
        // which filter to add or remove.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_FILTER_CHANGE_CHOICE -> {
                    // A missing list becomes an empty list, so setFilters is still called.
                    val filters = data.getParcelableArrayListExtra<FilterItem>("FILTER_LIST") ?: ArrayList()
                    vmEvents.setFilters(filters)
                }
                REQUEST_MERCHANT_FILTER -> {
                    val item = data.getParcelableExtra<Parcelable>("result") as? TimelineMerchantSearchResultItem
                    if (item != null) {
                        vmEvents.addMerchantFilter(item)
                    }
                }
                REQUEST_CATEGORY_MORE -> {
                    val category = data.getSerializableExtra("selected_item") as PfmCategoryData
                    vmEvents.addCategoryFilter(category)
                }
                REQUEST_SUM_FILTERS -> {
                    @Suppress("UNCHECKED_CAST")
                    val sumRange = data.getSerializableExtra("result") as Pair<Long?, Long?>
                    val (sumFrom, sumTo) = sumRange
                    if (sumFrom == null && sumTo == null) {
                        vmEvents.removeFilter(FilterType.SUM)
                    } else {
                        vmEvents.addFilter(
                            FilterItem(
                                FilterType.SUM,
                                ItemFilterContainer(FilterModel(sumFrom = sumFrom, sumTo = sumTo)),
                                true
                            )
                        )
                    }
                }
                REQUEST_PERIOD_FILTERS -> {
                    // A missing or non-FilterItem result is treated as clearing the period filter.
                    val item = data.getParcelableExtra<Parcelable>("result") as? FilterItem
                    if (item != null) {
                        vmEvents.addFilter(item)
                    } else {
                        vmEvents.removeFilter(FilterType.PERIOD)
                    }
                }
                REQUEST_PRODUCT_FILTERS -> {
                    // Any container type is accepted as the chosen product. A missing result
                    // removes the PRODUCT filter.
                    val product = data.getParcelableExtra<Parcelable>("result") as? BaseModelContainer<*>
                    if (product != null) {
                        vmEvents.addFilter(
                            FilterItem(
                                FilterType.PRODUCT,
                                ItemFilterContainer(FilterModel(product = product)),
                                true
                            )
                        )
                    } else {
                        vmEvents.removeFilter(FilterType.PRODUCT)
                    }
                }
                REQUEST_BONUS_FILTERS -> {
                    // The loyalty dialog returns a ready filter container, which is wrapped with
                    // the BONUS type.
                    val container = data.getParcelableExtra<Parcelable>("result") as? ItemFilterContainer
                    if (container != null) {
                        vmEvents.addFilter(FilterItem(FilterType.BONUS, container, true))
                    } else {
                        vmEvents.removeFilter(FilterType.BONUS)
                    }
                }
                REQUEST_CODE_CONFIRM_DIALOG -> {
                    // A confirmation that returns no payment GUID is ignored.
                    data.getStringExtra("paymentGuid")?.let {
                        vmEvents.onPaymentCompleted(it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list setup reads vmEvents method references, so this first access creates the view
        // model.
        initEventsRecyclerView()
        initCollapsingAnimation()

        // Must be inflated before initFastFilters and updateFastFilters, which read this lateinit
        // binding.
        viewTimelineHeaderBarBinding = ViewTimelineHeaderBarBinding.inflate(
            LayoutInflater.from(view.context), binding.root
        )
        initFastFilters()
        // Builds the loading placeholder before observeLoading subscribes, because the loading
        // observer calls show and hide on it.
        initLoadingScreen()

        setupPfmCallbacks()

        // Makes the listener below apply the row limit only on the first layout pass, even though
        // it keeps running on every later change.
        var onLayout = true
        // Captures the current binding in a local so the lambda does not re-read the property each
        // time it runs.
        val binding = binding
        // On the first layout pass, fit the number of category rows into the available height
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val maxRows = computeMaxRows()
            if (onLayout) {
                onLayout = false
                // The computed row count is clamped to 2..5. For example, 10 becomes 5 and 1
                // becomes 2.
                binding.pfmView.maxRowsAvailableCategories = maxRows.coerceAtLeast(2)
                    .coerceAtMost(5)
                // When no full row fits, the panel starts collapsed. Only an exact 0 triggers
                // this.
                if (maxRows == 0) binding.pfmView.isCollapsed = true
            }
        }

        observePfmState()
        observeOpenMain()
        observeEvents()
        observeRequestErrors()
        observeLoading()
        observeFilterStates()
        observeRouteState()
        binding.inputSearch.setDebouncedClickListener {
        }

        // Only the search action runs a query. The keyboard is hidden after any editor action.
        binding.inputSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Strips SQL-like fragments from the query before searching
                val regex =
                    "((select\\s*.+\\sfrom\\s.+)|(insert\\s*.+\\sinto\\s.+)|(update\\s*.+\\sset\\s.+)|(delete\\s*.+\\sfrom\\s.+)|(drop\\s*.+)|(truncate\\s*.+)|(alter\\s*.+)|(exec\\s*.+)|(\\s*(all|any|not|and|between|in|like|or|some|contains|containsall|containskey)\\s*.+[=><=!~]+.+)|(let\\s+.+[=]\\s*.)|(begin\\s.\\send)|(\\s*[*]+\\s*.\\s[*]+))".toRegex()
                // If any pattern matches, every match is removed and only the remaining text is
                // searched. Otherwise the raw text is searched.
                if (regex.containsMatchIn(binding.inputSearch.text)) {
                    vmEvents.search(regex.replace(binding.inputSearch.text, ""))
                } else {
                    vmEvents.search(binding.inputSearch.text.toString())
                }
            }
            binding.inputSearch.hideKeyboard()
            // Returning false leaves the event to the default editor handling.
            false
        }

        // Leaves 56dp at the bottom unless the screen is contract-detailed. The recycler view
        // below gets the same bottom padding.
        binding.refreshLayout.setPadding(
            binding.refreshLayout.paddingLeft,
            binding.refreshLayout.paddingTop,
            binding.refreshLayout.paddingRight,
            (if (isContractDetailed) 0 else 56).dpToPx()
        )

        with(binding.refreshLayout) {
            // Places the pull-to-refresh spinner 64dp from the top.
            setProgressViewOffset(false, 0, 64.dpToPx())
        }

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is stopped at once. Progress is then shown only through the loading
            // placeholder.
            binding.refreshLayout.isRefreshing = false
            vmEvents.refresh()
        }

        binding.buttonFilters.setDebouncedClickListener {
            vmEvents.showAllFilters()
        }

        binding.noTransactionsView.noTransactionsButton.setDebouncedClickListener {
            vmEvents.deleteAnotherPeriod()
        }

        // Local copy, so the lazy property is read once for the checks below.
        val isContractDetailed = isContractDetailed
        // The contract-detailed view hides the filters, the header and the category panel, leaving
        // search and the list.
        if (isContractDetailed) {
            viewTimelineHeaderBarBinding.filtersGroup.gone()
            binding.headerContainer.gone()
            binding.pfmView.gone()
            binding.pfmBottomDivider.gone()
            binding.searchLayout.setBackgroundColor(Color.WHITE)
        }
        binding.recyclerView.setPadding(
            0,
            0,
            0,
            (if (isContractDetailed) 0 else 56).dpToPx()
        )

        // The full variant also shows its own toolbar and recolours the status bar. Because
        // isContractDetailed is also true in this mode, the branch above has already run.
        if (isContractDetailedFull) {
            viewTimelineHeaderBarBinding.filtersGroup.gone()
            binding.headerContainer.gone()
            binding.pfmView.gone()
            binding.pfmBottomDivider.gone()
            binding.toolbar.visible()
            ViewUtils.applyStatusBarColor(
                view, activity, ContextCompat.getColor(
                    requireContext(), R.color.contract_detailed_status_bar
                )
            )
        }

        // A preset search query only fills the input. Nothing is searched until the user presses
        // the search action.
        arguments?.getString(ARGUMENT_SEARCH_QUERY)?.let {
            if (it.isNotEmpty()) {
                binding.inputSearch.setText(it)
            }
        }
    }

    override val viewModel: TimelinesViewModel get() = vmEvents

    override fun statusBarColor() = R.color.timeline_status_bar

    private fun initLoadingScreen() {
        // The contract-detailed mode uses a different placeholder layout inside containerData.
        val layoutResId = if (isContractDetailed) {
            R.layout.view_timeline_contract_loading_placeholder
        } else {
            R.layout.view_timeline_loading_placeholder
        }
        loadingPlaceholder = LoadingScreen.createBuilder(binding.containerData)
            .inflatePlaceholder(layoutResId)
            .build()
    }

    private fun initEventsRecyclerView() {
        // Row callbacks are forwarded to the view model, except event clicks and anti-fraud
        // confirmations, which open UI directly from here.
        val adapter = TimelineListAdapter(
            itemClickListener = { event, category ->
                onEventClicked(event, category)
            },
            bannerItemClickListener = vmEvents::onLoyaltyBannerClick,
            bannerItemCloseClickListener = vmEvents::clearBanner,
            antiFraudConfirmClickListener = { confirmationTypes, forceSort, paymentGuid, title ->
                openConfirmation(confirmationTypes, forceSort, paymentGuid, title)
            },
            moreItemClickListener = vmEvents::loadNextPage,
            loadAnotherPeriodClickListener = vmEvents::deleteAnotherPeriod,
        )
        // Detects over-scroll at the list edges. Whatever part of a scroll the list cannot use
        // toggles the category panel.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                val consumed = super.scrollVerticallyBy(dy, recycler, state)
                // For example, with dy = 30 and consumed = 10, the remaining 20 means the list has
                // hit its bottom, so the panel collapses. With dy = -30 and consumed = -5, the
                // remaining -25 means the list is at the top.
                val notConsumed = dy - consumed
                if (notConsumed > 0) {
                    if (!binding.pfmView.isCollapsed) {
                        binding.pfmView.isCollapsed = true
                        eventsCollapsed = true
                    }
                } else if (notConsumed < 0 && eventsCollapsed) {
                    binding.pfmView.isCollapsed = false
                    eventsCollapsed = false
                }
                return consumed
            }
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            // The decoration reads the adapter to draw its headers, so both share the same adapter
            // instance.
            addItemDecoration(HeaderItemDecoration(adapter))
            // Reaching the end of the list asks the view model for more. The adapter's "more" item
            // calls loadNextPage separately.
            addOnScrollListener(EndOfRecyclerViewListener(onReachedBottomListener = vmEvents::onLoadMore))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Starting a drag clears focus from the search field and closes the keyboard.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideSearchKeyboard()
                    }
                }
            })
        }
    }

    private fun onEventClicked(event: TimelineEventModel, category: TimelineEventCategoryModel) {
        // The preview sheet is not stored in currentBottomSheet, so onPause leaves it open.
        val bottomSheet = TimelinePreDetailedBottomSheetDialog.newInstance(event, category)
        bottomSheet.show(childFragmentManager, TimelinePreDetailedBottomSheetDialog::class.java.name)
    }

    private fun openConfirmation(
        confirmationTypes: List<*>,
        forceSort: Boolean,
        paymentGuid: String,
        title: String,
    ) {
        // The result comes back in onActivityResult under REQUEST_CODE_CONFIRM_DIALOG and is
        // passed on with the payment GUID.
        routing.paymentConfirmationTypes(
            childFragmentManager,
            confirmationTypes,
            forceSort,
            paymentGuid,
            title,
            REQUEST_CODE_CONFIRM_DIALOG
        )
    }

    private fun setupPfmCallbacks() {
        // Connects the category panel's clicks to the view model: selecting or unselecting adds or
        // removes a category filter, and the arrows change the period.
        with(binding) {
            pfmView.moreClickListener = ::showMoreCategories
            pfmView.selectCategoryListener = ::selectCategory
            pfmView.unselectCategoryListener = ::unselectCategory
            pfmView.prevClickListener = ::onPrevPageClick
            pfmView.nextClickListener = ::onNextPageClick
        }
    }

    private fun showMoreCategories(moreCategories: List<PfmCategoryData>) {
        val dialog =
            CategoriesBottomSheetDialog.newInstance(moreCategories, REQUEST_CATEGORY_MORE)
        currentBottomSheet = dialog
        dialog.show(childFragmentManager, CategoriesBottomSheetDialog::class.java.name)
    }

    private fun computeMaxRows(): Int {
        // Takes the container height minus the panel height and a fixed 190dp margin, then
        // integer-divides by a 50dp row height. For example, if dpToPx gives 190 and 50, then
        // (1000 - 300 - 190) / 50 = 10.
        return (binding.containerData.measuredHeight
                - binding.pfmView.measuredHeight
                - 190.dpToPx()
                ) / 50.dpToPx()
    }

    private fun selectCategory(item: PfmCategoryData) {
        vmEvents.addCategoryFilter(item)
    }

    private fun unselectCategory(item: PfmCategoryData) {
        vmEvents.removeCategoryFilter(item)
    }

    private fun onPrevPageClick() {
        vmEvents.selectNextPeriod()
    }

    private fun onNextPageClick() {
        vmEvents.selectPreviousPeriod()
    }

    private fun initFastFilters() {

        fun onFilterChipClick(item: FilterItem) {
            vmEvents.openFilterChoice(item.type)
        }

        fun onFilterRemoved(item: FilterItem) {
            vmEvents.removeFilter(item.type)
        }

        val adapter = FastFilterAdapter(
            ::onFilterChipClick,
            ::onFilterRemoved
        )
        // Chips are laid out horizontally, with a drawable divider between them.
        with(viewTimelineHeaderBarBinding) {
            filtersRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val decoration = SpaceDividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL, false)
            decoration.setDivider(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.fast_filter_divider
                )
            )
            filtersRecyclerView.addItemDecoration(decoration)
            filtersRecyclerView.adapter = adapter
        }
    }

    private fun observeFilterStates() {
        // Chip content and the active filter count come from one stream. Requests to open a filter
        // UI come from another.
        vmEvents.getFastFilterState().observe(viewLifecycleOwner) { state ->
            updateFastFilters(state)
        }
        vmEvents.getFilterChoiceEvent().observe(viewLifecycleOwner) { state ->
            handleFilterChoice(state)
        }
    }

    private fun observeRouteState() {
        vmEvents.getRouteState().observe(viewLifecycleOwner) { state ->
            handleRouteState(state)
        }
    }

    private fun observePfmState() {
        vmEvents.getPfmState().observe(viewLifecycleOwner) { state ->
            updatePfm(state)
        }
        // Null responses are skipped. Any loaded response hides the cashback placeholder card.
        vmEvents.getPfmResponse().observe(viewLifecycleOwner) {
            if (it != null) onPfmInfoLoaded(it)
        }
        vmEvents.getInaccessibilityMessage().observe(viewLifecycleOwner) { message ->
            updateInaccessibilityMessage(message)
        }
    }

    private fun updatePfm(state: PfmUiState) {
        // Every state except Data shows sample content. Only the Gone state hides the panel, so
        // the other states display the samples.
        with(binding) {
            if (state is PfmUiState.Data) {
                pfmView.setData(state.data)
            } else {
                pfmView.showSampleData()
            }
            pfmView.visibility = if (state is PfmUiState.Gone) View.GONE else View.VISIBLE
        }
    }

    private fun observeOpenMain() {
        vmEvents.getSettingsState().observe(viewLifecycleOwner) { isOpen ->
            if (isOpen == true) {
                routing.openMain()
            }
        }
    }

    private fun observeEvents() {
        // Empty clears the list. Every other state is cast to Data, so those two are the only
        // states this observer expects.
        vmEvents.getTimelineEvents().observe(viewLifecycleOwner) { events ->
            if (events is TimelineEventsUIState.Empty) {
                val adapter = binding.recyclerView.adapter as? TimelineListAdapter
                adapter?.clearItems()
            } else {
                val adapter = binding.recyclerView.adapter as? TimelineListAdapter
                if (adapter != null) {
                    val eventsData = events as TimelineEventsUIState.Data
                    // The scroll reset runs before the items are replaced, so a reloaded list
                    // starts at its top.
                    if (eventsData.resetScrollPosition) {
                        binding.recyclerView.layoutManager?.scrollToPosition(0)
                    }
                    adapter.replaceItems(eventsData.data)
                }
            }
            // The empty view is updated for every state. It is shown only for Empty, and its texts
            // come from that state.
            bindEmptyState(
                isShow = events is TimelineEventsUIState.Empty,
                data = (events as? TimelineEventsUIState.Empty)
            )
        }
    }

    private fun observeLoading() {
        vmEvents.getLoadingState().observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> loadingPlaceholder.show()
                false -> loadingPlaceholder.hide()
            }
        }
    }

    private fun onPfmInfoLoaded(model: TimelinePfmInfoResponseModel) {
        hidePfmPlaceholder()
    }

    private fun updateInaccessibilityMessage(text: String?) {
        with(binding) {
            inaccessibilityMessage.text = text
            // A null message hides the label through showInvisible. A non-null message, including
            // an empty one, shows it.
            inaccessibilityMessage.showInvisible(text != null)
        }
    }

    private fun hidePfmPlaceholder() {
        binding.cashbackCard.root.visibility = View.GONE
    }

    private fun updateFastFilters(state: FastFilterState) {
        // The count label uses INVISIBLE rather than GONE at zero, so it keeps its space in the
        // layout.
        val adapter = viewTimelineHeaderBarBinding.filtersRecyclerView.adapter as? FastFilterAdapter
        adapter?.setItems(state.filters)
        binding.summaryTextView.text = state.activeFiltersCount.toString()
        binding.summaryTextView.visibility =
            if (state.activeFiltersCount > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun handleFilterChoice(state: FilterChoiceState) {
        // Each choice state opens its own dialog or screen. The results return through
        // onActivityResult under the request code passed here.
        when (state) {
            is FilterChoiceState.PeriodFilterChoice -> showPeriodFilter(state)
            is FilterChoiceState.ProductFilterChoice -> showProductFilter(state)
            is FilterChoiceState.BonusFilterChoice -> showBonusFilter(state)
            is FilterChoiceState.SumFilterChoice -> showSumFilter(state)
            is FilterChoiceState.AllFiltersChoice -> {
                val args = ChangeFiltersFragment.createArguments(state)
                routing.openFiltersForResult(
                    this,
                    REQUEST_FILTER_CHANGE_CHOICE,
                    args
                )
            }
            is FilterChoiceState.SearchQueryChoice -> {
                routing.openMerchantFilters(
                    this,
                    REQUEST_MERCHANT_FILTER,
                    state.activeMerchantFiltersCount
                )
            }
        }
    }

    private fun handleRouteState(state: TimelineRouteState) {
        // Each route target is forwarded to Routing with the fields that its state carries.
        when (state) {
            is TimelineRouteState.ToLoyalty -> {
                routing.routeToLoyalty(state.loyaltyCode)
            }
            is TimelineRouteState.ToLetoCardCashbackDetails -> {
                routing.letoCardCashbackDialog(
                    childFragmentManager,
                    state.model,
                    state.theatreCardId
                )
            }
            is TimelineRouteState.ToLetoCardPromo -> {
                routing.letoCardCashback(
                    state.model
                )
            }
        }
    }

    private fun bindEmptyState(isShow: Boolean, data: TimelineEventsUIState.Empty?) {
        // The contract-detailed mode shows only a plain empty text. Other modes fill the title and
        // description from the Empty state when one is given.
        with(binding.noTransactionsView) {
            if (isContractDetailed) {
                textEmpty.visible()
                noTransactionsTitle.gone()
                noTransactionsText.gone()
            } else {
                data?.let { uiState ->
                    noTransactionsTitle.text = uiState.title
                    noTransactionsText.text = uiState.description
                }
            }
            // The "show another period" button appears only when the state allows it. Its label
            // puts the lowercased period title, using the Russian locale, into a fixed phrase.
            data?.let {
                noTransactionsButton.visibility = if (it.anotherPeriodVisible) View.VISIBLE else View.GONE
                noTransactionsButton.text =
                    "Показать транзакции за ${it.anotherPeriodTitle?.lowercase(Config.RU_LOCALE)}"
            }
        }
        updateEmptyState(isShow, data)
    }

    private fun showPeriodFilter(initData: FilterChoiceState.PeriodFilterChoice) {
        val dialog = PeriodBottomSheetDialog.newInstance(
            initData.items,
            initData.selectedItem?.filterModel,
            initData.minDate,
            initData.maxDate,
            REQUEST_PERIOD_FILTERS
        )
        // Not stored in currentBottomSheet, so onPause does not dismiss it.
        dialog.addDialogFragment(childFragmentManager)
    }

    private fun showProductFilter(initData: FilterChoiceState.ProductFilterChoice) {
        val dialog =
            ProductPickerBottomSheetDialog.newInstance(
                getString(R.string.history_product_filter_title),
                getString(R.string.history_product_filter_yes),
                initData.products,
                initData.selectedProduct,
                REQUEST_PRODUCT_FILTERS
            )
        // Stored so that onPause can dismiss it.
        currentBottomSheet = dialog
        dialog.addDialogFragment(childFragmentManager)
    }

    private fun showSumFilter(initData: FilterChoiceState.SumFilterChoice) {
        // Opens pre-filled with the current bounds. The dialog returns a pair of nullable bounds,
        // handled in onActivityResult.
        val dialog = SumFilterBottomSheetDialog.newInstance(
            initData.fromSum,
            initData.toSum,
            REQUEST_SUM_FILTERS
        )
        dialog.addDialogFragment(childFragmentManager)
    }

    private fun showBonusFilter(initData: FilterChoiceState.BonusFilterChoice) {
        val dialog = LoyaltiesBottomSheetDialog.newInstance(
            initData.products,
            initData.selectedProduct,
            REQUEST_BONUS_FILTERS
        )
        currentBottomSheet = dialog
        dialog.addDialogFragment(childFragmentManager)
    }

    private fun observeRequestErrors() {
        vmEvents.getErrorEvent().observe(viewLifecycleOwner) { error ->
            showRequestErrorDialog(error)
        }
    }

    private fun showRequestErrorDialog(error: RequestError) {
        // Retrying asks the view model to reset and load again, with true passed to resetAndLoad.
        routing.genericError(
            title = getString(R.string.history_failed_title),
            message = getString(R.string.history_failed_text),
            onRetryAction = { onRetryClick() }
        )
    }

    private fun onRetryClick() {
        vmEvents.resetAndLoad(true)
    }

    private fun updateEmptyState(isShow: Boolean, data: TimelineEventsUIState.Empty?) {
        with(binding) {
            // A theatre-card empty state replaces the generic empty view, whatever isShow is.
            // Otherwise the generic view follows isShow.
            if (data?.isTheatreCard == true) {
                emptyTheatreCard.root.visibility = View.VISIBLE
                // The listener is set again on every update; its button asks the view model to
                // load cashback.
                emptyTheatreCard.actionButton.setDebouncedClickListener {
                    onMoreButtonClick()
                }
                noTransactionsView.root.visibility = View.GONE
            } else {
                emptyTheatreCard.root.visibility = View.GONE
                noTransactionsView.root.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onMoreButtonClick() {
        vmEvents.loadCashback()
    }

    private fun hideSearchKeyboard() {
        with(binding) {
            inputSearch.clearFocus()
            inputSearch.hideKeyboard()
        }
    }

    private fun initCollapsingAnimation() {
        // The offset comes from a dimension resource and is truncated to whole pixels. Showing the
        // list again does nothing, so only the scroll edge logic in the layout manager expands the
        // panel.
        hidingScrollListener = object : HidingScrollListener(
            resources.getDimension(R.dimen.timeline_pfm_hide_offset)
                .toInt()
        ) {
            override fun onShow() {

            }

            override fun onHide() {
                // Also sets eventsCollapsed, so reaching the list top can re-expand a panel hidden
                // here.
                binding.pfmView.isCollapsed = true
                eventsCollapsed = true
            }
        }

        binding.recyclerView.addOnScrollListener(hidingScrollListener)
    }


    companion object {
        /**
         * Bundle keys that the lazy argument properties read and that the args builders below
         * write.
         */
        private const val ARGUMENT_FROM_SPARE_WALLET = "from_spare_wallet"
        private const val ARGUMENT_FROM_CONTRACT_DETAILED = "from_contract_detailed"
        private const val ARGUMENT_FROM_CONTRACT_DETAILED_FULL = "from_contract_detailed_full"
        private const val ARGUMENT_FROM_MAIN = "from_main"
        private const val ARGUMENT_SEARCH_QUERY = "search_query_key"
        private const val ARGUMENT_ACCOUNT_KEY: String = "account_key"
        private const val ARGUMENT_PRESET_FILTERS: String = "preset_filters"
        private const val ARGUMENT_IS_THEATRE_CARD = "ARGUMENT_IS_THEATRE_CARD"

        /**
         * Distinct codes let onActivityResult tell the dialogs and screens apart. Each code maps
         * to one branch there.
         */
        private const val REQUEST_FILTER_CHANGE_CHOICE = 3211
        private const val REQUEST_MERCHANT_FILTER = 3212
        private const val REQUEST_CATEGORY_MORE = 3213
        private const val REQUEST_SUM_FILTERS = 3214
        private const val REQUEST_PERIOD_FILTERS = 3215
        private const val REQUEST_PRODUCT_FILTERS = 3216
        private const val REQUEST_BONUS_FILTERS = 3217
        private const val REQUEST_CODE_CONFIRM_DIALOG = 3218


        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle = bundle)
        }

        fun newInstance(bundle: Bundle?): Fragment {
            val vm = TimelinesFragment()
            // An empty Bundle replaces null, so every lazy flag reads its default and both Bundle
            // keys stay unset.
            vm.arguments = bundle ?: Bundle()
            return vm
        }

        /**
         * Presets both the account and the filters. No contract-detailed flag is set, so the full
         * layout is used.
         */
        fun argsWithPresetFilters(
            accountKey: AccountKey?,
            presetFilters: TimelinePresetFilterItem,
        ): Bundle = bundleOf(
            ARGUMENT_ACCOUNT_KEY to accountKey,
            ARGUMENT_PRESET_FILTERS to presetFilters
        )

        /**
         * Switches to the compact contract-detailed layout for one account. The theatre-card flag
         * is also passed to the view model.
         */
        fun argsForContractDetailed(
            accountKey: AccountKey?,
            isTheatreCard: Boolean
        ): Bundle = bundleOf(
            ARGUMENT_FROM_CONTRACT_DETAILED to true,
            ARGUMENT_ACCOUNT_KEY to accountKey,
            ARGUMENT_IS_THEATRE_CARD to isTheatreCard
        )

        /**
         * Full-screen contract mode, which also makes isContractDetailed true. The spare-wallet
         * flag goes to the view model.
         */
        fun argsForContractDetailedFull(
            accountKey: AccountKey?,
            fromSpareWallet: Boolean
        ): Bundle = bundleOf(
            ARGUMENT_FROM_CONTRACT_DETAILED_FULL to true,
            ARGUMENT_ACCOUNT_KEY to accountKey,
            ARGUMENT_FROM_SPARE_WALLET to fromSpareWallet
        )

        /**
         * Writes only the from_main flag. No other argument is set.
         */
        fun argsFromMain(): Bundle {
            return bundleOf(
                ARGUMENT_FROM_MAIN to true
            )
        }
    }
}
