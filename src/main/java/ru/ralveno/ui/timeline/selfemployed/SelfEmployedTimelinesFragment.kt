/*
 * Shows a self-employed user's timeline of events, with fast filter chips, a search field,
 * pull-to-refresh, an empty state and a placeholder loading screen. onViewCreated sets up both
 * lists and the loading screen, then subscribes to the view model's streams, and each render
 * method only pushes the received state into views. User actions such as chip taps, search
 * submits, refreshes and scrolling to the end go to the view model. It answers filter requests
 * through filterChoiceEvent, which the fragment turns into a period bottom sheet or a search
 * screen. Their results come back through onActivityResult, keyed by request code, and are handed
 * back to the view model.
 */
package ru.ralveno.ui.timeline.selfemployed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.SelfEmployedFragmentTimelinesBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.ui.recyclerview.EndOfRecyclerViewListener
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.fastFilterList.FastFilterAdapter
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.FilterType
import ru.ralveno.ui.timeline.filter.simple.period.PeriodBottomSheetDialog
import ru.ralveno.ui.timeline.list.HeaderItemDecoration
import ru.ralveno.ui.timeline.list.adapter.TimelineListAdapter
import ru.ralveno.ui.timeline.search.TimelineSearchResult
import ru.ralveno.utils.Config
import ru.ralveno.utils.extensions.dismissKeyboard
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen
import ru.ralveno.utils.loadingscreen.ViewPlaceholderLoadingScreen

class SelfEmployedTimelinesFragment :
    BaseMvvmFragment<SelfEmployedFragmentTimelinesBinding>(SelfEmployedFragmentTimelinesBinding::inflate) {

    companion object {

        /**
         * Request codes that onActivityResult switches on; they must stay distinct so one screen's
         * result is never read as another's.
         */
        private const val REQUEST_FILTER_ALL = 3211

        private const val REQUEST_SEARCH_TRANSACTION = 3212

        private const val RC_PERIOD = 3215

        /**
         * Extra keys read from returned intents; they have to match what the launched screens put
         * into their results.
         */
        private const val EXTRA_FILTER_LIST_BUNDLE = "FILTER_LIST"

        private const val SEARCH_RESULT_EXTRA = "data"

        private const val EXTRA_RESULT_FILTER_ITEM = "result"

        /**
         * Search type passed to openTimelineSearch when the view model asks for a search screen.
         */
        private const val TIMELINE_SEARCH_TYPE_SELF_EMPLOYED_TRANSACTION = 0
    }

    override val viewModel: SelfEmployedTimelinesViewModel by viewModel()

    private val routing: Routing by inject()

    /**
     * Built again for each view in onViewCreated, so it always uses the current binding.
     */
    private lateinit var loadingScreen: PlaceholderLoadingScreen

    /**
     * Public hook for hosts to react to event taps; by default it is a no-op.
     */
    var onEventClick: (TimelineEventModel) -> Unit = this::onEventIgnored

    private fun initEventsRecyclerView() {
        binding.listView.apply {
            // One adapter instance serves both the header decoration and the list, so headers are
            // computed from the same items that are drawn.
            val timeLineAdapter = TimelineListAdapter(::onEventClicked)

            addItemDecoration(HeaderItemDecoration(timeLineAdapter))
            adapter = timeLineAdapter

            // Paging trigger: when the list nears its end, the view model is told to load more.
            addOnScrollListener(EndOfRecyclerViewListener(onReachedBottomListener = viewModel::onScrolledToEnd))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Hide the keyboard as soon as the user starts dragging the list
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        clearSearchFocus()
                    }
                }
            })
        }
    }

    /**
     * The category from the adapter is dropped; onEventClick is read at call time, so a host can
     * reassign it after the list is set up.
     */
    private fun onEventClicked(event: TimelineEventModel, category: TimelineEventCategoryModel) {
        onEventClick(event)
    }

    private fun onEventIgnored(event: TimelineEventModel) {
    }

    private fun initFastFilters() {
        binding.recyclerView.apply {
            addItemDecoration(
                SpaceDividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL, false).apply {
                    setDivider(ContextCompat.getDrawable(requireContext(), R.drawable.fast_filter_divider))
                }
            )
            // Chip taps ask the view model for filter choices, and chip resets remove that filter
            // type.
            adapter = FastFilterAdapter(::onFilterToggled, ::onFilterReset, true)
        }
    }

    private fun onFilterToggled(item: FilterItem) {
        // The view model's answer arrives later on filterChoiceEvent and is handled in
        // handleFilterChoice.
        viewModel.requestFilterChoices(item.type)
    }

    private fun onFilterReset(it: FilterItem) {
        viewModel.removeFilterByType(it.type)
    }

    private fun createLoadingScreen(): ViewPlaceholderLoadingScreen {
        // The placeholder layout is laid over containerData and shown or hidden by
        // setLoadingVisible.
        return LoadingScreen.createBuilder(binding.containerData)
            .inflatePlaceholder(R.layout.self_employed_timeline_placeholder)
            .build()
    }

    /**
     * Only Done and Search submit the query; other action IDs are ignored. Returning false leaves
     * the action unconsumed, so the system's default handling still runs.
     */
    private fun SelfEmployedFragmentTimelinesBinding.onSearchAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        if (i in listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEARCH)) {
            viewModel.submitSearchQuery(inputSearch.text.toString())
            inputSearch.dismissKeyboard()
        }
        return false
    }

    private fun SelfEmployedFragmentTimelinesBinding.onRefresh() {
        // The swipe spinner is hidden at once instead of waiting for the reload to finish.
        refreshLayout.isRefreshing = false
        viewModel.resetTimeline()
    }

    private fun clearSearchFocus() {
        binding.inputSearch.clearFocus()
        binding.inputSearch.dismissKeyboard()
    }

    private fun showEmptyState(
        isShow: Boolean,
        data: TimelineEventsUIState.Empty?
    ) {
        val noTransactionsLayout = binding.noTransactions
        // With null data only the visibility changes, and the texts keep whatever an earlier Empty
        // state set.
        if (data != null) {

            val btn = noTransactionsLayout.noTransactionsButton.apply {
                isVisible = data.anotherPeriodVisible
            }
            // The period title is lowercased with Config.RU_LOCALE so it reads naturally inside
            // the sentence.
            btn.text = "Показать транзакции за ${data.anotherPeriodTitle?.lowercase(Config.RU_LOCALE)}"
            noTransactionsLayout.noTransactionsTitle.text = data.title
            noTransactionsLayout.noTransactionsText.text = data.description
        }
        noTransactionsLayout.content.isVisible = isShow

    }

    private fun showPeriodPicker(initData: FilterChoiceState.PeriodFilterChoice) {
        // The current presets, selection and date bounds prefill the sheet; RC_PERIOD routes its
        // result to onActivityResult.
        PeriodBottomSheetDialog.newInstance(
            initData.items,
            initData.selectedItem?.filterModel,
            initData.minDate,
            initData.maxDate,
            RC_PERIOD
        )
            .show(childFragmentManager, DateRangePickerDialog::class.java.simpleName)
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(this::showError)
    }

    private fun showError(error: RequestError) {
        // Closing any request-error dialog finishes the whole host activity.
        dialogManager
            .showRequestError(error) { finishActivity(it) }
    }

    private fun finishActivity(it: DialogInterface?) {
        activity?.finish()
    }

    private fun observeFilters() {
        viewModel.fastFilterState.observe(this::updateFastFilters)
        viewModel.filterChoiceEvent.observe(this::handleFilterChoice)
    }

    private fun updateFastFilters(state: FastFilterState) {
        (binding.recyclerView.adapter as? FastFilterAdapter)?.setItems(state.filters)
    }

    private fun handleFilterChoice(choice: FilterChoiceState) {
        // Only period and search choices trigger UI here; the other choice types are received and
        // left without effect.
        when (choice) {
            is FilterChoiceState.PeriodFilterChoice -> {
                showPeriodPicker(choice)
            }
            is FilterChoiceState.AllFiltersChoice -> {
            }
            is FilterChoiceState.BonusFilterChoice -> {
            }
            is FilterChoiceState.ProductFilterChoice -> {
            }
            is FilterChoiceState.SearchQueryChoice -> {
                // The search screen's result comes back under REQUEST_SEARCH_TRANSACTION and is
                // submitted as a query.
                routing.openTimelineSearch(this, REQUEST_SEARCH_TRANSACTION, TIMELINE_SEARCH_TYPE_SELF_EMPLOYED_TRANSACTION)
            }
            is FilterChoiceState.SumFilterChoice -> {
            }
        }
    }

    private fun observeInaccessibilityMessage() {
        viewModel.inaccessibilityMessage.observe { showInaccessibilityMessage(it) }
    }

    private fun showInaccessibilityMessage(it: String) {
        binding.inaccessibilityMessage.text = it
        // The message is shown here and never hidden by this fragment.
        binding.inaccessibilityMessage.show()

    }

    private fun observeTimelineState() {
        viewModel.timelineState.observe(this::renderTimelineState)
    }

    private fun renderTimelineState(state: TimelineEventsUIState) {
        // Adapter casts are safe-casts, so if the list has no TimelineListAdapter the items are
        // skipped while the empty state still updates.
        when (state) {
            is TimelineEventsUIState.Empty -> {
                (binding.listView.adapter as? TimelineListAdapter)?.clearItems()
            }
            is TimelineEventsUIState.Data -> {
                (binding.listView.adapter as? TimelineListAdapter)?.replaceItems(state.data)
            }
        }
        // For example, a Data state replaces the items and hides the empty layout, while an Empty
        // state clears the list and shows the layout filled with its title, text and button.
        showEmptyState(state is TimelineEventsUIState.Empty, state as? TimelineEventsUIState.Empty)
    }

    private fun observeLoading() {
        viewModel.loadingState.observe(this::setLoadingVisible)
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible)
            loadingScreen.show()
        else
            loadingScreen.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results or results without an intent are ignored for every request code, so
        // the existing filters and query stay as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_FILTER_ALL -> {
                    // A missing list leaves the current filters untouched.
                    val returnedList = data.getParcelableArrayListExtra<FilterItem>(EXTRA_FILTER_LIST_BUNDLE)
                    if (returnedList != null) {
                        viewModel.setFilters(returnedList)
                    }
                }
                REQUEST_SEARCH_TRANSACTION -> {
                    // A missing extra or an extra of another type gives a null result, so an empty
                    // string is submitted as the query.
                    val query = data.takeIf { it.hasExtra(SEARCH_RESULT_EXTRA) }
                        ?.getSerializableExtra(SEARCH_RESULT_EXTRA) as? TimelineSearchResult
                    viewModel.submitSearchQuery(query?.title.orEmpty())
                }
                RC_PERIOD -> {
                    // An OK result with no filter item means the period was cleared, so the period
                    // filter is removed.
                    val period = data.getParcelableExtra<Parcelable>(EXTRA_RESULT_FILTER_ITEM) as? FilterItem
                    if (period != null) {
                        viewModel.selectFilter(period)
                    } else {
                        viewModel.removeFilterByType(FilterType.PERIOD)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventsRecyclerView()
        initFastFilters()
        // This must run before observeLoading, since setLoadingVisible uses loadingScreen and
        // would fail on an uninitialized lateinit.
        loadingScreen = createLoadingScreen()
        observeTimelineState()
        observeErrors()
        observeLoading()
        observeFilters()
        observeInaccessibilityMessage()
        binding.apply {

            inputSearch.setOnEditorActionListener { textView, actionId, event -> onSearchAction(textView, actionId, event) }

            // The spinner travels from 0 to 64dp, so it appears below whatever sits at the top of
            // the layout.
            refreshLayout.setProgressViewOffset(false, 0, dpToPx(64))
            refreshLayout.setOnRefreshListener { onRefresh() }
        }
    }
}
