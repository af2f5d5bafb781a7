/*
 * Shows a paged timeline of loyalty operations for one loyalty type and passes every user action
 * to LoyaltyTimelinePresenter, which answers through the LoyaltyTimelineView methods this fragment
 * implements. Tab selection, debounced search text, pull-to-refresh, end-of-list scrolling, and
 * taps on items, the period link and the summary all turn into presenter calls. Those calls are
 * answered by showMode, showDate, showItems, showSum and the other view methods, which redraw the
 * binding. The selected mode sets dateTitlePrefix, and showDate later puts it before the clickable
 * period text. The period picker returns its choice through onActivityResult under request code
 * 111, the same code passed in showFilters.
 */
package ru.ralveno.ui.loyality.timeline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoyaltyTimelineBinding
import ru.lantero.Prometheus.databinding.ItemLoyaltyOperationSumBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.loyality.timeline.adapter.LoyaltyEventItem
import ru.ralveno.ui.loyality.timeline.adapter.LoyaltyTimelineAdapter
import ru.ralveno.ui.loyality.timeline.detailed.LoyaltyOperationPreDetailedBottomSheetDialog
import ru.ralveno.ui.payments.current.menu.list.EndlessRecyclerViewScrollListener
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedBottomSheetDialog
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.period.PeriodBottomSheetDialog
import ru.ralveno.ui.timeline.list.HeaderItemDecoration
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.applyClickableSpan
import ru.ralveno.utils.extensions.hideKeyboard
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.showDialogFragment

/**
 * The fragment is its own LoyaltyTimelineView, and ColoredStatusBar is satisfied by
 * statusBarColor.
 */
class LoyaltyTimelineFragment :
    BaseAuthorizedFragmentView<LoyaltyTimelineView, LoyaltyTimelinePresenter, FragmentLoyaltyTimelineBinding>(
    FragmentLoyaltyTimelineBinding::inflate
),
    ColoredStatusBar, LoyaltyTimelineView {

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle?): LoyaltyTimelineFragment {
            val fragment = LoyaltyTimelineFragment()
            // A null args becomes an empty Bundle, so requireArguments in createPresenter does not
            // throw. With no "loyaltyType" key, though, no presenter is created.
            fragment.arguments = args ?: Bundle()
            return fragment
        }

        fun createArguments(loyaltyType: String): Bundle {
            val args = Bundle()
            // The key must match the one read in createPresenter, or the fragment runs without a
            // presenter.
            args.putString("loyaltyType", loyaltyType)
            return args
        }

        fun start(context: Context, loyaltyType: String) {
            // Opens the fragment inside LeafHolderActivity with the LEAF animation and a hidden
            // action bar. The launch goes through ActivityUtils.startActivitySafely rather than a
            // direct startActivity.
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(LoyaltyTimelineFragment::class.java, createArguments(loyaltyType))
            )
        }
    }

    /**
     * Created in onViewCreated because the listener reads binding.recyclerView.layoutManager, which
     * is only available once the view exists. It is created before super.onViewCreated, where the
     * presenter is attached and already calls showContent.
     */
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener

    private val routing: Routing by inject()

    private val adapter = LoyaltyTimelineAdapter()

    override val disposables = CompositeDisposable()

    /**
     * Starting value only; showMode overwrites it on every mode switch, and showDate reads
     * whatever it holds at that moment.
     */
    private var dateTitlePrefix = "Начислено за"

    /**
     * Returns null when the argument is missing. In that case every presenter?. call in this
     * fragment becomes a no-op.
     */
    override fun createPresenter(): LoyaltyTimelinePresenter? {
        requireArguments().getString("loyaltyType")?.let {
            return LoyaltyTimelinePresenter(it)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        endlessScrollListener = createEndlessScrollListener()
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addOnScrollListener(endlessScrollListener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HeaderItemDecoration(adapter))
        // Fixed size is declared because the RecyclerView's own size does not depend on how many
        // items the adapter holds.
        binding.recyclerView.setHasFixedSize(true)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                hideKeyboard(binding.textSearch)
                // The tab position indexes TimelineMode.values(), so the tab order in the layout
                // must follow the enum declaration order. A null tab falls back to index 0, and a
                // position past the last constant throws.
                presenter?.switchTimelineMode(TimelineMode.values()[tab?.position ?: 0])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        adapter.setListener { onTimelineItemClick(binding, it) }

        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // RxTextView.textChanges emits the current text on subscribe, then each change. The 450 ms
        // debounce collapses quick typing, so typing "abc" fast sends one setSearchQuery("abc")
        // instead of three. debounce emits off the main thread, so observeOn brings the value back
        // before the presenter is called.
        disposables.add(
            RxTextView.textChanges(binding.textSearch)
                .debounce(450, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(::onSearchQueryChanged)
        )

        // Without LinkMovementMethod, the ClickableSpan set in showDate would draw but never
        // receive taps.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()

        // Requests the initial mode after all listeners and the adapter are attached, so the
        // presenter's replies land on a ready list.
        presenter?.switchTimelineMode(TimelineMode.BONUS_OPERATIONS)
        binding.textSearch.setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(view, hasFocus) }

        // Hides the keyboard as soon as a finger touches the list.
        binding.recyclerView.setOnTouchListener { view, motionEvent -> onListTouch(view, motionEvent) }
    }

    override fun showLoader() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoader() {
        adapter.removeLoader()
    }

    override fun openEventDetails(eventId: String, loyaltyType: String?) {
        LoyaltyOperationPreDetailedBottomSheetDialog.newInstance(eventId, loyaltyType).showDialogFragment(childFragmentManager)
    }

    override fun showContent() {
        // Resets the endless-scroll listener's state when new content is shown.
        endlessScrollListener.resetState()
    }

    override fun showFilters(minDate: Long, maxDate: Long, availableFilters: List<ItemFilterContainer>, selectedFilterItem: FilterItem?) {
        PeriodBottomSheetDialog.newInstance(
            availableFilters,
            selectedFilterItem?.filterModel,
            minDate,
            maxDate,
            111
        ).showDialogFragment(childFragmentManager)
    }

    override fun showMode(timelineMode: TimelineMode) {
        // Empties the list first so items from the previous mode are not shown under the new title
        // prefix.
        adapter.clearItems()
        when (timelineMode) {
            TimelineMode.PURCHASES_FOR_BONUSES -> {
                dateTitlePrefix = "Покупки за"
            }
            TimelineMode.EXCHANGE_BONUS -> {
                dateTitlePrefix = "Бонусы за"
            }
            TimelineMode.BONUS_OPERATIONS -> {
                dateTitlePrefix = "Операции за"
            }
        }
    }

    override fun showSum(data: OperationSumUiState) {
        // Drops the rows inflated by a previous call, so repeated calls do not stack duplicate
        // rows.
        binding.layoutOperationSumList.removeAllViews()
        when (data) {
            is OperationSumUiState.Empty -> {
                binding.textSummaryValue.text = null
                binding.textSummaryValue.setVisible(false)
            }
            is OperationSumUiState.ExpandableSum -> {
                // In the expandable case the summary text becomes a toggle label. Its chevron
                // points down when collapsed and up when expanded, and each pair in data.data
                // becomes one row showing first as the label and second.value as the amount.
                TextViewCompat.setTextAppearance(binding.textSummaryValue, R.style.TextAppearance_Title2_Leaf_Action)
                binding.textSummaryValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (data.isCollapsed) R.drawable.ic_chevron_down_16 else R.drawable.ic_chevron_up_16,
                    0
                )
                binding.textSummaryValue.text = "Подробнее"

                binding.textSummaryValue.setVisible(true)

                data.data.forEach {
                    // binding.root is passed only to supply layout params; attachToRoot is false
                    // because the row is added to layoutOperationSumList on the next lines.
                    val itemBinding = ItemLoyaltyOperationSumBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
                    itemBinding.sumLabel.text = it.first
                    itemBinding.sumValue.text = it.second.value
                    itemBinding.sumValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_wallet_24,
                        0
                    )
                    binding.layoutOperationSumList.addView(itemBinding.root)
                }
                binding.layoutOperationSumList.setVisible(
                    !data.isCollapsed
                )
                binding.textSummaryValue.setDebouncedClickListener { onSummaryClicked(binding) }
            }
            is OperationSumUiState.Sum -> {
                TextViewCompat.setTextAppearance(binding.textSummaryValue, R.style.TextAppearance_Heading2)
                // Clears any click listener left by an earlier ExpandableSum state, so a plain sum
                // is not clickable.
                binding.textSummaryValue.setOnClickListener(null)
                binding.textSummaryValue.text = data.value
                binding.textSummaryValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_wallet_24, 0)
                binding.textSummaryValue.setVisible(true)
            }
        }
    }

    override fun showError(message: String) {
        binding.inaccessibilityMessage.text = message
        binding.inaccessibilityMessage.show()
    }

    override fun setSumCollapsed(isCollapse: Boolean) {
        // Changes only visibility and the chevron, keeping the rows built by showSum, so a toggle
        // needs no re-inflation.
        if (isCollapse) {
            binding.layoutOperationSumList.setVisible(false)
            binding.textSummaryValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_down_16,
                0
            )
        } else {
            binding.layoutOperationSumList.setVisible(true)
            binding.textSummaryValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_up_16,
                0
            )
        }
    }

    override fun showItems(items: List<LoyaltyEventItem>, firstPage: Boolean) {
        // The first page replaces the list and replays the layout animation, while later pages are
        // appended after the existing items.
        if (firstPage) {
            adapter.setItems(items)
            binding.recyclerView.scheduleLayoutAnimation()
        } else {
            adapter.addItems(items)
        }
    }

    override fun showEmptyState() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when {
                requestCode == 111 -> {
                    // Any null along the cast-and-property chain, including a result that is not a
                    // FilterItem, passes null to setPeriodFilter.
                    presenter?.setPeriodFilter((data.getParcelableExtra<Parcelable>("result") as? FilterItem)?.filterModel?.filterModel?.periodFilterModel)
                }
            }
        }
    }

    override fun showDate(dateString: String) {
        // Only the date part gets the span. For example, in PURCHASES_FOR_BONUSES mode the text is
        // the mode prefix, a space, then the clickable date.
        val date = dateString.applyClickableSpan(clickablePeriodSpan)
        binding.textView.text = SpannableStringBuilder().append(dateTitlePrefix).append(" ").append(date)
    }

    override fun statusBarColor(): Int {
        return R.color.status_bar_white
    }

    override fun onDestroyView() {
        // Detaches the listener from this view's RecyclerView. Clearing disposables stops the
        // search subscription so it does not outlive the view.
        binding.recyclerView.removeOnScrollListener(endlessScrollListener)
        super.onDestroyView()
        disposables.clear()
    }

    private fun createEndlessScrollListener(): EndlessRecyclerViewScrollListener {
        // Reads binding, so this can run only once the view exists. The cast throws if the
        // RecyclerView's layout manager is not a LinearLayoutManager.
        return object : EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter?.loadPage()
            }
        }
    }

    /**
     * Clicking the period text asks the presenter to open the filter picker, which comes back
     * through showFilters.
     */
    private val clickablePeriodSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            hideKeyboard(widget)
            presenter?.showFilters()
        }

        override fun updateDrawState(ds: TextPaint) {
            // The color is resolved at draw time through requireContext, so the span must be drawn
            // only while the fragment is attached.
            ds.color = ContextCompat.getColor(requireContext(), R.color.primary)
            ds.isUnderlineText = false
        }
    }

    private fun onTimelineItemClick(binding: FragmentLoyaltyTimelineBinding, it: LoyaltyEventItem) {
        // Every item tap hides the keyboard, and header, group header and loader items do nothing
        // beyond that.
        hideKeyboard(binding.textSearch)
        when (it) {
            is LoyaltyEventItem.GroupHeader -> Unit
            is LoyaltyEventItem.Header -> Unit
            is LoyaltyEventItem.TimeLineEvent -> {
                // Opens only when the event has both its model and its category.
                TimelinePreDetailedBottomSheetDialog.newInstance(it.data.model ?: return, it.data.categoryModel ?: return).show(
                    childFragmentManager,
                    TimelinePreDetailedBottomSheetDialog::class.java.name
                )
            }
            is LoyaltyEventItem.LoyaltyEvent -> {
                // Loyalty events are opened through the presenter by id, rather than directly like
                // timeline events.
                presenter?.openEventDetails(it.data.id)
            }
            LoyaltyEventItem.Loader -> Unit
            is LoyaltyEventItem.Empty -> {
                // Tapping the empty-state item resets the period filter to the presenter's
                // default.
                presenter?.applyDefaultPeriod()
            }
        }
    }

    private fun onRefresh() {
        // Clears the list before reloading so stale items are not shown while the new first page
        // loads.
        adapter.clearItems()
        presenter?.reloadTimeline()
    }

    private fun onSearchQueryChanged(query: String) {
        presenter?.setSearchQuery(query)
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // The keyboard is hidden when the search field loses focus.
        if (!hasFocus) {
            hideKeyboard(view)
        }
    }

    private fun onListTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            hideKeyboard(view)
        }
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
        return false
    }

    private fun onSummaryClicked(binding: FragmentLoyaltyTimelineBinding) {
        hideKeyboard(binding.textSummaryValue)
        // The presenter decides the new state and reports it back through setSumCollapsed.
        presenter?.toggleBonusesExpanded()
    }
}
