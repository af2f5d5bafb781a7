/*
 * Shows a shopper's timeline of operations, or an empty screen with an about link when no entries
 * were passed in. onCreate reads the initial entries from the arguments. onCreateView picks the
 * timeline or empty layout from them and records the choice in emptyState, which then steers
 * onViewCreated, onResume and onPause. In the timeline case the list gets an adapter seeded with
 * those entries and an endless-scroll listener that asks the repository for further pages of
 * PAGE_SIZE items until a short or empty page marks the end. Tapping an entry opens
 * ShopperHistoryElementFragment inside a LeafHolderActivity.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import io.reactivex.Single
import ru.ralveno.data.models.shoppers.ShopperTimeline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentShopperHistoryEmptyBinding
import ru.lantero.Prometheus.databinding.FragmentShopperTimelineBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.ralveno.data.models.shoppers.ShoppersTimelineItem
import ru.ralveno.data.repositories.ShopperRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.subscribeLoadingSingle

/**
 * The page size sent to the repository, and also the threshold below which a page counts as the
 * last one.
 */
private const val PAGE_SIZE = 20
private const val EXTRA_TIMELINE_ITEMS = "EXTRA_TIMELINE_ITEMS"

class ShopperTimelineFragment :
    BaseAuthorizedFragment<FragmentShopperHistoryEmptyBinding>(FragmentShopperHistoryEmptyBinding::inflate) {

    /**
     * Koin resolves the repository lazily: shopperRepository delegates to this Lazy, so the
     * repository is fetched on first use in loadTimeline.
     */
    private val shopperRepositoryLazy = inject<ShopperRepository>()

    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    private var timelineItems: List<ShoppersTimelineItem>? = null
    private val shopperRepository: ShopperRepository by shopperRepositoryLazy

    private var adapter: ShoppersTimelineRecyclerViewAdapter? = null
    private var recyclerView: RecyclerView? = null

    private var emptyBinding: FragmentShopperHistoryEmptyBinding? = null
    private var timelineBinding: FragmentShopperTimelineBinding? = null

    /**
     * Checked by the scroll listener before it requests another page. lastPageReached is set by
     * loadTimeline once a short or empty page arrives, and no further pages are requested after
     * that.
     */
    private var isLoading = false
    private var lastPageReached = false
    /**
     * Set in onCreateView from the initial list and read by setupRecyclerView, onPause and
     * onResume to decide which views they work on.
     */
    private var emptyState = false

    private fun openBrowser(link: String, title: String) {
        BrowserActivity.Builder(requireContext())
            .screenId("Shopper")
            .link(link)
            .title(title)
            .needCloseButton(true)
            .jsEnable(true)
            .start()
    }

    private fun bindRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.fragment_shoppers_history_recycler_view)
    }

    private fun setupRecyclerView() {
        // Nothing is set up in the empty state or when the inflated layout has no view with the
        // list id, since findViewById then leaves recyclerView null.
        val items = recyclerView

        if (!this.emptyState) {
            if (items != null) {
                this.adapter = ShoppersTimelineRecyclerViewAdapter(items)
                recyclerView?.adapter = this.adapter

                // The adapter starts with the entries from the arguments, so they show without
                // waiting for the repository.
                this.adapter!!.setItems(this.timelineItems)

                scrollListener = object : EndlessRecyclerViewScrollListener(
                    this@ShopperTimelineFragment.adapter!!.layoutManager
                ) {
                    // Requests the page after the one the listener reports; for example, a
                    // reported page 1 leads to loadTimeline(2).
                    override fun onLoadMore(page: Int) {
                        if (isLoading || lastPageReached) return
                        loadTimeline(page + 1)
                    }
                }

                recyclerView?.addOnScrollListener(scrollListener!!)
            }
        }
    }


    private fun loadTimeline(page: Int) {
        subscribeLoadingSingle(
            shopperRepository.getShoppersPage(PAGE_SIZE, page) as Single<ShopperTimeline>,
            onSuccess = { fragment ->
                if ((fragment.count > 0) && (fragment.page == page) && fragment.events != null) {
                    val items = fragment.events?.items?.toList() ?: emptyList()

                    // A page shorter than PAGE_SIZE is the last one
                    if (fragment.count < PAGE_SIZE) {
                        // Example: with PAGE_SIZE 20, a response with count 7 sets this flag, and
                        // every later onLoadMore call returns at once.
                        lastPageReached = true
                    }

                    // Page 1 replaces the adapter contents; later pages are appended after what is
                    // already shown.
                    if (page == 1) {
                        adapter?.setItems(items)
                    } else {
                        adapter?.addItems(items)
                    }
                } else if (fragment.count == 0) {
                    // An empty response also ends paging, whatever page it answered.
                    lastPageReached = true
                }
            },
            onSubscribe = { onLoadStart(it) },
            onComplete = { onLoadComplete() },
            onError = { error -> onLoadError(error) }
        )
    }


    private fun onLoadStart(it: Disposable) {}

    private fun onLoadComplete() {}

    private fun onLoadError(e: Throwable) {}

    private fun openAboutPage() {
        // Logs the analytics event, then opens the about page in the in-app browser with
        // JavaScript enabled and a close button.
        AppMetricUtils.logEvent("shopper_timeline_about")
        openBrowser(
            ABOUT_PAGE_URL,
            "Пакет онлайн-покупателя"
        )
    }

    private fun openDetails(shoppersTimelineItem: ShoppersTimelineItem) {
        AppMetricUtils.logEvent("shopper_timeline_detailed")

        // Returns without action once the fragment is no longer attached to a context.
        val context = context ?: return

        // The entry travels in the arguments bundle that ShopperHistoryElementFragment reads in
        // its onCreate. The host activity opens with the soft keyboard hidden.
        val details = ShopperHistoryElementFragment.createArguments(shoppersTimelineItem)
        ActivityUtils.startActivitySafely(
            context,
            LeafHolderActivity.IntentBuilder(context)
                .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .build(
                    ShopperHistoryElementFragment::class.java, details
                )
        )
    }

    private fun setupWindow() {
        val window = requireActivity().window
        // statusBarColor applies only after the translucent-status flag is cleared and system bar
        // backgrounds are enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()

        // Missing arguments give an empty list, and arguments without the key give null;
        // onCreateView treats both as the empty state.
        timelineItems =
            if (arguments != null) {
                requireArguments().getParcelableArrayList<ShoppersTimelineItem>(
                    EXTRA_TIMELINE_ITEMS
                )
            } else {
                ArrayList()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View

        val list = timelineItems

        if (list == null || list.isEmpty()) {
            this.emptyState = true
            emptyBinding = FragmentShopperHistoryEmptyBinding.inflate(inflater, container, false)
            view = emptyBinding!!.root
        } else {
            this.emptyState = false
            timelineBinding = FragmentShopperTimelineBinding.inflate(inflater, container, false)
            view = timelineBinding!!.root

        }


        // Called for both layouts; setupRecyclerView uses the result only outside the empty state.
        bindRecyclerView(view)

        return view
    }

    override fun onPause() {
        super.onPause()

        // Listeners are removed here and set again in onResume, so taps act only while the
        // fragment is resumed.
        if (this.emptyState) {
            emptyBinding?.button?.setOnClickListener(null)
        } else {
            adapter?.setClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()

        if (this.emptyState) {
            emptyBinding?.button?.setOnClickListener { openAboutPage() }
        } else {
            // Null items from the adapter are ignored.
            adapter?.setClickListener { item ->
                item?.let { openDetails(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView needs recyclerView from onCreateView and the entries from onCreate, so
        // it has to run here, after both.
        requireActivity().setTheme(R.style.Theme_AppCompat_Light)
        setupRecyclerView()
    }

    override fun onDestroyView() {
        // The scroll listener is removed before its reference is cleared, and the adapter is
        // detached from the list. All view references are then nulled, so nothing outlives the
        // destroyed view.
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView?.adapter = null
        scrollListener = null
        adapter = null
        recyclerView = null
        emptyBinding = null
        timelineBinding = null
        super.onDestroyView()
    }

    companion object {

        private const val ABOUT_PAGE_URL = "https://my.bank.example/ishopper"

        /**
         * Hands the initial entries to the fragment; an empty list opens the empty screen.
         */
        fun createArguments(
            shoppersTimeLine: ArrayList<ShoppersTimelineItem>,
        ): Bundle {
            val args = Bundle()
            args.putParcelableArrayList(EXTRA_TIMELINE_ITEMS, shoppersTimeLine)
            return args
        }

        /**
         * Null extras leave the fragment without arguments, which also leads to the empty screen.
         */
        fun newInstance(extras: Bundle?): Fragment {
            val fragment: ShopperTimelineFragment = ShopperTimelineFragment()
            if (extras != null) {
                fragment.arguments = extras
            }
            return fragment
        }

        /**
         * Static for Java callers; it only delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }
    }
}
