/*
 * A search screen for loyalty operations. Each change to the search field's text is sent to the
 * view model as a query. The view model answers with UI states, which fill a timeline list or show
 * a description text, and with route states, which open an event's pre-detail sheet. Scrolling
 * near the end of the list and clicking an item are also passed to the view model. The adapter and
 * the disposables belong to the fragment instance, so they outlive any single view, and
 * onViewCreated wires the listeners before it starts observing states.
 */
package ru.ralveno.ui.loyality.timeline.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.databinding.FragmentLoyaltyOperationsSearchBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.loyality.timeline.adapter.LoyaltyTimelineAdapter
import ru.ralveno.ui.payments.current.menu.list.EndlessRecyclerViewScrollListener
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedBottomSheetDialog
import ru.ralveno.utils.extensions.hideKeyboard
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class LoyaltyOperationsSearchFragment :
    BaseMvvmFragment<FragmentLoyaltyOperationsSearchBinding>(FragmentLoyaltyOperationsSearchBinding::inflate),
    ColoredStatusBar {

    companion object {
        /**
         * The arguments are replaced with an empty Bundle when null, so requireArguments below
         * cannot throw, but a missing "loyaltyType" key still hands null to the view model.
         */
        @JvmStatic
        fun createFragment(arg: Bundle?): Fragment = LoyaltyOperationsSearchFragment()
            .apply { arguments = arg ?: Bundle() }
    }

    override val viewModel: LoyaltyOperationsSearchViewModel by viewModel {
        parametersOf(requireArguments().getString("loyaltyType"))
    }

    private val routing: Routing by inject()

    // color resource id
    override fun statusBarColor(): Int = 2131100917

    /**
     * Created once per fragment, so the same adapter is attached again to each new RecyclerView
     * after the view is recreated.
     */
    private val timelineAdapter = LoyaltyTimelineAdapter()

    /**
     * Built on each access because binding and its layout manager exist only for the current view;
     * the layout manager must be a LinearLayoutManager or the cast throws.
     */
    private val endlessScrollListener get() = run {
        object : EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
            /**
             * The page and item counts are ignored, so the view model alone decides which page
             * comes next.
             */
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadNextPage()
            }
        }
    }

    private fun setupRecyclerView() {
        // Each onViewCreated adds one fresh listener to the new RecyclerView, which needs its
        // layout manager set before this point.
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
        binding.recyclerView.adapter = timelineAdapter
        // Clicks reach the view model, which sends navigation back through routeState rather than
        // navigating here.
        timelineAdapter.setListener {
            viewModel.onItemClick(it)
        }
    }

    private fun onSearchEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_DONE) {
            binding.searchEdit.hideKeyboard()
        }
        // Returning false leaves the action unconsumed, so the field's default IME handling still
        // runs after the keyboard is hidden.
        return false
    }

    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable, so the next view can add its
        // text subscription.
        disposables.clear()
    }

    private fun onSearchTextChanged(query: CharSequence) {
        viewModel.onQueryTextChanged(query.toString())
    }

    private fun onCancelClick() {
        activity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchEdit.setOnEditorActionListener(this::onSearchEditorAction)
        // RxBinding's textChanges emits the current text as soon as it is subscribed, then emits
        // on every edit with no debounce, so the view model receives a query, possibly empty,
        // right away.
        disposables.add(
            RxTextView.textChanges(binding.searchEdit).subscribe(this::onSearchTextChanged)
        )
        binding.searchEdit.requestFocus()
        binding.cancelText.setDebouncedClickListener(block = this::onCancelClick)
        // The recycler is set up before states are observed, so the first Data state lands in an
        // attached adapter.
        setupRecyclerView()
        subscribeViewState()
        observeRouteState()
    }

    private fun observeRouteState() {
        // Null route values are ignored.
        viewModel.routeState.observe(viewLifecycleOwner) { it?.let(this::handleRouteState) }
    }

    private fun handleRouteState(routeState: LoyaltyOperationsSearchRouteState) {
        // The keyboard is hidden for every route, including one this screen does not act on.
        binding.searchEdit.hideKeyboard()
        when (routeState) {
            is LoyaltyOperationsSearchRouteState.ToTimelineEventPreDetail -> {
                TimelinePreDetailedBottomSheetDialog.newInstance(
                    routeState.event,
                    routeState.category
                )
                    .show(childFragmentManager, TimelinePreDetailedBottomSheetDialog::class.java.name)
            }
            is LoyaltyOperationsSearchRouteState.ToLoyaltyEventPreDetail -> {
                // not handled on this screen
            }
        }
    }

    private fun subscribeViewState() {
        viewModel.uiState.observe(viewLifecycleOwner, this::handleUiState)
    }

    private fun handleUiState(uiState: LoyaltyOperationsSearchUiState) {
        // Default and Empty both clear the list and differ only in the description text shown.
        when (uiState) {
            is LoyaltyOperationsSearchUiState.Default -> {
                timelineAdapter.clearItems()
                binding.textSearchDescription.text = getString(2132019205)
                binding.textSearchDescription.setVisible(true)
            }
            is LoyaltyOperationsSearchUiState.Empty -> {
                timelineAdapter.clearItems()
                binding.textSearchDescription.text = getString(2132019206)
                binding.textSearchDescription.setVisible(true)
            }
            is LoyaltyOperationsSearchUiState.Data -> when (uiState.isNextPage) {
                true -> timelineAdapter.addItems(uiState.items)
                false -> timelineAdapter.setItems(uiState.items)
            }
            is LoyaltyOperationsSearchUiState.Error -> {
                timelineAdapter.clearItems()
                // Both cancel and closing the error leave the screen; only retry reloads through
                // reset.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    onCancelAction = this::onCancelClick,
                    onDialogCancelAction = this::onBackPressedFromError,
                    onRetryAction = this::reloadData
                )
            }
            else -> {
                // Any other state hides the description and empties the list.
                binding.textSearchDescription.setVisible(false)
                timelineAdapter.clearItems()
            }
        }
    }

    private fun onBackPressedFromError() {
        activity?.onBackPressed()
    }

    private fun reloadData() {
        // The fragment holds no query or page of its own, so the retry relies entirely on the view
        // model's reset.
        viewModel.reset()
    }
}
