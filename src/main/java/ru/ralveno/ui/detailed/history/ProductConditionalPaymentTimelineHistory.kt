/*
 * Fragment that lists the card operations that decide free card servicing, one date period at a
 * time, with paging, swipe refresh and an info sheet. The bundle built by createArguments supplies
 * the view model's parameters. The fragment then observes five view model streams (loading, route,
 * list data, period controls and an inaccessibility message) and draws each one. User actions go
 * back to the view model: scroll to the end, refresh, the period arrows, item taps and the menu
 * info item. The info sheet is stored so that onStop can close it.
 */
package ru.ralveno.ui.detailed.history

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentProductTimelineHistoryBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.detailed.history.adapter.ProductConditionalPaymentHistoryAdapter
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.recyclerview.EndOfRecyclerViewListener
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setToolbar
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

class ProductConditionalPaymentTimelineHistory :
    BaseMvvmFragment<FragmentProductTimelineHistoryBinding>(
        FragmentProductTimelineHistoryBinding::inflate
    ), ColoredStatusBar {

    /**
     * Parameters are passed in this order: card id, begin and end dates rebuilt from epoch millis,
     * then the int turnover value. requireArguments throws when no bundle is set, so create the
     * fragment through createFragment. A missing key gives null, Date(0) or 0.
     */
    override val viewModel: ProductConditionalPaymentTimelineHistoryViewModel by viewModel {
        parametersOf(
            requireArguments().getString(ARG_CARD_ID),
            Date(requireArguments().getLong(ARG_BEGIN_DATE)),
            Date(requireArguments().getLong(ARG_END_DATE)),
            requireArguments().getInt(ARG_LP_NEED_OBOROT)
        )
    }
    /**
     * The adapter is lazy because creating it resolves viewModel through the onItemClick
     * reference. This waits until onViewCreated attaches it, when the arguments are already there.
     */
    private val historyAdapter: ProductConditionalPaymentHistoryAdapter by lazy {
        createHistoryAdapter()
    }
    private val routing: Routing by inject()

    /**
     * Assigned in initLoadingPlaceholder. It must be set before subscribeLoadingState, whose
     * observer can run at once with the current value.
     */
    private lateinit var loadingPlaceholder: PlaceholderLoadingScreen
    /**
     * Kept so onStop can dismiss the sheet. The state-loss variant is used because onStop may come
     * after the state has been saved.
     */
    private var infoDialog: DialogFragment? = null

    override fun statusBarColor(): Int = R.color.status_bar_background

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the info item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_product_timeline_history, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info item is handled here. The return value still comes from super for every
        // item.
        if (item.itemId == R.id.operations_off_timeline_info) {
            viewModel.navigateToInfo()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        infoDialog?.dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first because the loading observer below uses loadingPlaceholder.
        initLoadingPlaceholder()
        with(binding) {
            setToolbar(toolbar)

            historyList.addOnScrollListener(
                EndOfRecyclerViewListener {
                    viewModel.onLoadMore()
                }
            )

            subscribeLoadingState()
            subscribeRouteState()
            subscribeViewState()
            subscribeControlState()
            subscribeInaccessibilityMessage()

            firstIcon.setDebouncedClickListener { viewModel.goToPreviousPeriod() }
            secondIcon.setDebouncedClickListener { viewModel.goToNextPeriod() }

            refreshLayout.setOnRefreshListener {
                // The swipe spinner is stopped at once. Progress is then shown by the placeholder,
                // through baseLoadingViewState.
                refreshLayout.isRefreshing = false
                viewModel.resetAndReload()
            }

            historyList.adapter = historyAdapter
        }
    }

    override fun subscribeLoadingState() {
        viewModel.baseLoadingViewState.observe(viewLifecycleOwner) { state ->
            if (state is LoadingViewState.Loading) {
                // The empty state is hidden while loading so it cannot show behind the
                // placeholder. The next Data state decides it again.
                binding.emptyStateBinding.root.setVisible(false)
                loadingPlaceholder.show()
            } else {
                loadingPlaceholder.hide()
            }
        }
    }

    private fun initLoadingPlaceholder() {
        loadingPlaceholder = LoadingScreen.createBuilder(binding.refreshLayout)
            .inflatePlaceholder(R.layout.placeholder_product_timeline_history)
            .build()
    }

    private fun subscribeRouteState() = viewModel.getRouteState().observe(viewLifecycleOwner) { state ->
        when (state) {
            is ProductTimelineHistoryRouteState.ToOperationPreDetail -> {
                // If event or category is null, return@observe quietly skips the dialog.
                TimelinePreDetailedBottomSheetDialog.newInstance(
                    state.event ?: return@observe,
                    state.category ?: return@observe
                ).show(
                    childFragmentManager,
                    TimelinePreDetailedBottomSheetDialog::class.java.name
                )
            }
            is ProductTimelineHistoryRouteState.ToInfo -> {
                // A positive turnover gives the longer text with the amount and the ruble sign.
                // For example, 5000 is put into the sentence as "5000 ₽". Zero or a negative value
                // gives only the first sentence.
                val description = if (state.lpNeedOborot.toDouble() > 0.0) {
                    "Здесь собраны операции, определяющие бесплатную комиссию по карте. Тратьте по карте ежемесячно " +
                        state.lpNeedOborot +
                        " \u20bd, чтобы обслуживание карты было бесплатным."
                } else {
                    "Здесь собраны операции, определяющие бесплатную комиссию по карте."
                }

                infoDialog = BottomSheetInfo.Builder(requireContext())
                    .setTitle("История операций")
                    .setContentText(description)
                    .build()
                    .also {
                        // The safe call means a null from build shows nothing, and infoDialog
                        // becomes null.
                        it?.show(
                            childFragmentManager,
                            BottomSheetInfo::class.java.simpleName
                        )
                    }
            }
        }
    }

    private fun subscribeViewState() = viewModel.getViewState().observe(viewLifecycleOwner) { state ->
        when (state) {
            is ProductTimelineHistoryViewState.Data -> {
                // An empty list shows the empty state and hides the list. A non-empty list does
                // the opposite.
                binding.emptyStateBinding.root.setVisible(state.timelineItems.isEmpty())
                binding.historyList.setVisible(!state.timelineItems.isEmpty())
                historyAdapter.replaceItems(state.timelineItems)
            }
            is ProductTimelineHistoryViewState.Error -> {
                // Both close and cancel finish the host activity. Only retry keeps the screen and
                // reloads from scratch.
                routing.genericError(
                    childFragmentManager,
                    onCloseAction = { activity?.finish() },
                    onCancelAction = { activity?.finish() },
                    onRetryAction = { viewModel.resetAndReload() }
                )
            }
        }
    }

    private fun subscribeControlState() =
        viewModel.getControlState().observe(viewLifecycleOwner) { state: ProductTimelineHistoryControlViewState ->
            with(binding) {
                dateText.text = state.datePeriod
                amountText.text = state.operationSum
                // INVISIBLE rather than GONE keeps the view's space, so the date text and arrows
                // do not move between periods.
                amountText.visibility =
                    if (state.operationSum.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                secondIcon.visibility =
                    if (state.nextBtnIsVisible) View.VISIBLE else View.INVISIBLE
                firstIcon.visibility =
                    if (state.prevBtnIsVisible) View.VISIBLE else View.INVISIBLE
            }
        }

    private fun subscribeInaccessibilityMessage() =
        viewModel.getInaccessibilityMessage().observe(viewLifecycleOwner) { message ->
            with(binding) {
                // Once shown, the title stays visible; nothing in this fragment hides it again.
                titleText.text = message
                titleText.show()
            }
        }


    private fun createHistoryAdapter() = ProductConditionalPaymentHistoryAdapter(viewModel::onItemClick)

    companion object {

        const val ARG_CARD_ID: String = "cardId"
        const val ARG_BEGIN_DATE: String = "beginDate"
        const val ARG_END_DATE: String = "endDate"
        const val ARG_LP_NEED_OBOROT: String = "lpNeedOborot"

        @JvmStatic
        fun createFragment(extras: Bundle): Fragment {
            // Pass the bundle from createArguments so the keys match what the view model lambda
            // reads.
            return ProductConditionalPaymentTimelineHistory().apply { this.arguments = extras }
        }

        fun createArguments(
            cardId: String,
            beginDate: Long,
            endDate: Long,
            lpNeedOborot: Number
        ): Bundle = Bundle().apply {
            putString(ARG_CARD_ID, cardId)
            putLong(ARG_BEGIN_DATE, beginDate)
            putLong(ARG_END_DATE, endDate)
            // The turnover is cut to an int, so 4999.9 is stored as 4999. The viewModel lambda
            // reads it back with getInt.
            putInt(ARG_LP_NEED_OBOROT, lpNeedOborot.toInt())
        }
    }
}
