/*
 * Lets the user search for a service and hand the chosen one back to the calling activity as a
 * result. When the view is created it registers an observer on the view model's
 * AddServiceViewState stream, reads the bundle arguments and starts the menu load, builds the
 * views, then refreshes the region. Each state is dispatched to a matching view update or
 * navigation. Search text flows through a PublishSubject that drops repeats and waits 500 ms
 * before calling searchServices, and the endless scroll listener requests further pages. The
 * region picker is opened for a result, and the region it returns is passed back to the view
 * model.
 */
package ru.ralveno.ui.macrotemplates.addservice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.geo.ValueModel
import ru.ralveno.data.models.macrotemplate.MacroTemplateServiceWrapper
import ru.ralveno.data.models.postbankdbo.model.invoices.CategoryCount
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentMacroTemplateAddServiceBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.invoices.InvoicesFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.ui.payments.current.menu.list.EndlessRecyclerViewScrollListener
import ru.ralveno.utils.PaymentsMediator
import ru.ralveno.utils.PaymentsSearchFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.view.ViewUtils

/**
 * Registers itself as the adapter's listener, so row and header taps come back through
 * onServiceClick and onHeaderClick; PaymentsSearchFragment lets a host push a query in through
 * setSearchQuery.
 */
class MacroTemplateAddServiceFragment :
    BaseMvvmFragment<FragmentMacroTemplateAddServiceBinding>(FragmentMacroTemplateAddServiceBinding::inflate),
    PaymentsSearchFragment,
    MacroTemplateAddServiceAdapter.Listener {

    override val viewModel: MacroTemplateAddServiceViewModel by viewModel<MacroTemplateAddServiceViewModel>()
    private val mediator: PaymentsMediator by inject()
    private val routing: Routing by inject()
    /**
     * Holds the debounced search subscription; setupView replaces it on every view creation, and
     * onDestroy disposes it.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Assigned in setupView, which runs after the observer is registered and the first load is
     * started; list states must not reach replaceItems or appendItems before this assignment.
     */
    private lateinit var adapter: MacroTemplateAddServiceAdapter
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * The three fields below are filled from the arguments in readArguments; serviceName becomes
     * the title, and menuId is compared with "transfers" in setupView.
     */
    private var serviceId: String? = null
    private var menuId: String? = null
    private var serviceName: String? = null

    companion object {
        /**
         * The keys must match those read in readArguments; the title goes under "EXTRA_NAME", the
         * same key that onServiceClick uses for the service name in its result.
         */
        fun buildArguments(id: String, menuId: String, title: String): Bundle {
            return Bundle().apply {
                putString("id", id)
                putString(
                    "EXTRA_NAME",
                    title
                )
                putString("menuId", menuId)
            }
        }

        /**
         * setupView reads "is_hide_title" from the arguments; without a bundle the flag is taken as
         * false.
         */
        fun buildHideTitleArguments(isHideTitle: Boolean): Bundle {
            return Bundle().apply {
                putBoolean("is_hide_title", isHideTitle)
            }
        }

        @JvmStatic
        fun createFragment(arguments: Bundle?): MacroTemplateAddServiceFragment {
            val fragment = MacroTemplateAddServiceFragment()
            if (arguments != null) {
                fragment.arguments = arguments
            }
            return fragment
        }
    }

    /**
     * Only a present "id" starts loadServicesForMenu, and menuId may still be null at that point;
     * copying into a local val is needed because serviceId is a mutable property and cannot be
     * smart-cast.
     */
    private fun readArguments() {
        val args = arguments

        args?.let { bundle ->
            serviceId = bundle.getString("id", null)
            menuId = bundle.getString("menuId", null)
            serviceName = bundle.getString("EXTRA_NAME", null)
        }
        val serviceIdValue = serviceId
        if (serviceIdValue != null) {
            viewModel.loadServicesForMenu(serviceIdValue, menuId)
        }
    }

    /**
     * The order matters: the observer exists before any load is started, and setupView needs
     * serviceName and menuId, which readArguments sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.status_bar_color)
        observeViewState()
        readArguments()
        setupView()
        viewModel.refreshRegion()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }
    }

    /**
     * The two result lists are cast without a type check, so the view model must put
     * MacroTemplateServiceWrapper items into ShowSearchResults and ShowMoreSearchResults.
     */
    private fun handleViewState(state: AddServiceViewState) {
        when (state) {
            is AddServiceViewState.ShowInvoice -> showInvoice(state.categoryCount)
            is AddServiceViewState.ShowRegionSelector -> openRegionSelector(state.code)
            is AddServiceViewState.UpdateRegion -> updateRegion(state.region)
            is AddServiceViewState.ShowLockDialog -> showLockDialog(state.isEbsOpenAccountEnabled)
            is AddServiceViewState.UpdateRefreshing -> updateRefreshing(state.show)
            is AddServiceViewState.ShowMoreSearchResults -> showMoreSearchResults(state.result as List<MacroTemplateServiceWrapper>)
            is AddServiceViewState.ShowSearchResults -> showSearchResults(state.result as List<MacroTemplateServiceWrapper>)
            is AddServiceViewState.StartQrActivity -> startQrActivity(state.serviceId, state.message)
            is AddServiceViewState.ShowError -> showError(state.requestError)
            is AddServiceViewState.ShowNoResult -> showNoResults()
        }
    }

    private fun showNoResults() {

    }

    /**
     * A fresh search replaces the whole list, while pages requested by the endless scroll listener
     * arrive as ShowMoreSearchResults and are appended.
     */
    private fun showSearchResults(providers: List<MacroTemplateServiceWrapper>) {
        adapter.replaceItems(providers)
    }

    private fun showMoreSearchResults(providers: List<MacroTemplateServiceWrapper>) {
        adapter.appendItems(providers)
    }

    // Shows the separator once the list is scrolled down and hides it again at the top
    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // NO_POSITION is -1, so this asks whether the list can still scroll up; false
                // means it rests at the top.
                if (!binding.recyclerView.canScrollVertically(RecyclerView.NO_POSITION)) {
                    binding.divider.visibility = View.INVISIBLE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positive dy means the content moved down; the visibility check avoids setting
                // the same value on every scroll event.
                if (dy > 0 && binding.divider.visibility == View.INVISIBLE) {
                    binding.divider.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Null text is not emitted, but an empty string is, so clearing the field still reaches
     * searchServices("") after the debounce. For example, typing "ab" and then "abc" within 500 ms
     * sends only "abc".
     */
    private fun setupSearchBar(publishSubject: PublishSubject<String>) {
        binding.searchBar.setOnSearchQueryChangedListener { s ->
            binding.searchBar.setEmpty(s == null || s.isEmpty())
            if (s != null) {
                publishSubject.onNext(s.toString())
            }
        }
    }

    private fun setupView() {
        // A missing bundle or missing key both give false, so the search bar, title and back
        // button are shown by default.
        val isHideTitle = arguments?.getBoolean("is_hide_title", false) ?: false

        binding.searchBar.isVisible = !isHideTitle
        binding.title.isVisible = !isHideTitle
        binding.backButton.isVisible = !isHideTitle
        // When the title is hidden, the container keeps whatever visibility the layout gives it,
        // because this block is skipped.
        if (!isHideTitle) {
            binding.title.text = serviceName ?: getString(R.string.macro_template_add_service_title)
            if (menuId == "transfers") {
                binding.container.visibility = View.GONE
            } else {
                binding.container.isVisible = true
            }
        }

        // A new subject is made on each call, and the previous subscription is disposed first so
        // that an old search bar cannot keep searching. distinctUntilChanged runs before debounce,
        // so retyping the same text does not send a second request. observeOn is needed because
        // debounce emits on RxJava's computation scheduler. An error reaches showError and ends
        // this subscription, after which typing no longer searches.
        val publishSubject = PublishSubject.create<String>()
        searchDisposable?.dispose()
        searchDisposable =
            publishSubject.distinctUntilChanged()
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ query -> viewModel.searchServices(query) }, { throwable -> showError(throwable.extractRequestError()) })
        setupSearchBar(publishSubject)
        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_primary, R.color.swipe_refresh_accent)
        binding.swipeRefresh.setDistanceToTriggerSync(32)

        binding.swipeRefresh.setOnRefreshListener {
            // A pull to refresh repeats the last search through the view model rather than
            // reloading the menu.
            viewModel.retrySearch()
        }

        // The title and the close icon both ask the view model for the region selector, which
        // answers with ShowRegionSelector; a tap is dropped while ViewUtils.debounce() returns
        // true.
        binding.title.setOnClickListener {
            if (!ViewUtils.debounce()) {
                viewModel.showRegionSelector()
            }
        }

        binding.closeIcon.setOnClickListener {
            if (!ViewUtils.debounce()) {
                viewModel.showRegionSelector()
            }
        }
        binding.backButton.setDebouncedClickListener { activity?.finish() }

        adapter = MacroTemplateAddServiceAdapter(this)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.adapter = adapter
        setupScrollListener()
        // Each time the end of the list is near, this passes the page number and the current item
        // count to loadNextPage.
        scrollListener =
            object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.loadNextPage(currentPage, totalItemsCount)
                }
            }
        scrollListener?.let {
            binding.recyclerView.addOnScrollListener(it)
        }
    }

    /**
     * Without a parsed RequestError the generic error screen is routed to; otherwise the base
     * dialog manager shows the error.
     */
    private fun showError(requestError: RequestError?) {
        if (requestError == null) {
            routing.genericError()
        } else {
            dialogManager.showRequestError(requestError)
        }
    }

    /**
     * Returns without action when the fragment is detached. The region picker opens as a modal
     * LeafHolderActivity, and its answer arrives in onActivityResult.
     */
    private fun openRegionSelector(code: String) {
        val activity = activity ?: return
        val fragment = mediator.getPaymentsMainFragment()
        val arguments = mediator.buildRegionArguments(code)
        val intent =
            LeafHolderActivity.IntentBuilder(activity)
                .animationType(LeafHolderActivity.AnimationType.MODAL)
                .hideActionBar(true)
                .build(fragment.javaClass, arguments)
        startActivityForResult(intent, 1021)
    }

    /**
     * A count of -1 shows the empty banner and a positive count shows the counter banner; a count
     * of 0 or another negative value leaves both banners unchanged. The empty banner's target
     * depends on categoryId: three listed ids open their own screens, and any other id falls
     * through to the autopayments screen.
     */
    private fun showInvoice(categoryCount: CategoryCount) {
        if (categoryCount.count == -1) {
            binding.emptyInvoicesBanner.bannerContainer.isVisible = true
            binding.invoicesBanner.bannerContainer.isVisible = false

            binding.emptyInvoicesBanner.bannerContainer.setOnClickListener {
                if (categoryCount.categoryId == "c2") {
                    val fragment = mediator.getInvoicesFragment()
                    val intent =
                        LeafHolderActivity.IntentBuilder(requireContext())
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .hideActionBar(true)
                            .build(fragment.javaClass, null)
                    ActivityUtils.startActivitySafely(requireContext(), intent)
                    return@setOnClickListener
                }
                if (categoryCount.categoryId == "111101") {
                    val fragment = mediator.getPaymentsHistoryFragment()
                    val intent = LeafHolderActivity.IntentBuilder(requireContext())
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(fragment.javaClass, null)
                    ActivityUtils.startActivitySafely(requireContext(), intent)
                    return@setOnClickListener
                }
                if (categoryCount.categoryId == "111102") {
                    val fragment = mediator.getServicesSearchFragment()
                    val intent = LeafHolderActivity.IntentBuilder(requireContext())
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(fragment.javaClass, null)
                    ActivityUtils.startActivitySafely(requireContext(), intent)
                    return@setOnClickListener
                }
                val fragment = mediator.getAutopaymentsFragment()
                val intent =
                    LeafHolderActivity.IntentBuilder(requireContext())
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(fragment.javaClass, null)
                ActivityUtils.startActivitySafely(requireContext(), intent)
            }
        } else if (categoryCount.count > 0) {
            binding.emptyInvoicesBanner.bannerContainer.isVisible = false
            binding.invoicesBanner.bannerContainer.isVisible = true
            binding.invoicesBanner.countText.text = categoryCount.count.toString()

            // The invoices screen opens with the keyboard kept hidden and the window set to
            // resize, so a field focused later does not cover the content.
            binding.invoicesBanner.bannerContainer.setOnClickListener {
                val context = requireContext()
                val invoicesIntent = LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    .build(
                        InvoicesFragment::class.java,
                        InvoicesFragment.newArguments()
                    )
                ActivityUtils.startActivitySafely(context, invoicesIntent)
            }
        }
    }


    private fun showLockDialog(isEbsOpenAccountEnabled: Boolean) {
        routing.showLockForLiteClient(isEbsOpenAccountEnabled)
    }

    /**
     * Posted through runOnUiThread, so the spinner is updated on the main thread; when the
     * fragment is detached, activity is null and nothing happens.
     */
    private fun updateRefreshing(refreshing: Boolean) {
        activity?.runOnUiThread {
            binding.swipeRefresh.isRefreshing = refreshing
        }
    }

    /**
     * The region name replaces the title text, including a title that was set from serviceName.
     */
    private fun updateRegion(region: Region) {
        activity?.runOnUiThread {
            binding.title.text = region.name
        }
    }

    /**
     * The logger entry, if any, is recorded before navigation. The state's serviceId arrives here
     * as openScreen, and null becomes an empty string before it is passed to
     * buildServiceArguments.
     */
    private fun startQrActivity(openScreen: String?, logger: OldLoggerModel?) {
        logger?.let {
            appLogger.log(it)
        }
        val fragment = mediator.getPaymentsTemplatesFragment()
        val arguments = mediator.buildServiceArguments(openScreen.orEmpty())
        val intent =
            LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(fragment.javaClass, arguments)
        ActivityUtils.startActivitySafely(context, intent)
    }

    /**
     * A query pushed in from outside skips the local subject, so it is not debounced and goes to
     * onSearchQueryChanged instead of searchServices.
     */
    override fun setSearchQuery(query: CharSequence) {
        viewModel.onSearchQueryChanged(query.toString())
    }

    /**
     * Only the simple class name of the categories fragment is passed on, and the view model's
     * onQrScanClick decides what follows.
     */
    override fun onHeaderClick() {
        val className = mediator.getCategoriesFragment().javaClass.simpleName
        viewModel.onQrScanClick(className)
    }

    /**
     * Returns the pick to the calling activity under the action "ACTION_ADD_SERVICE" with name, id
     * and INN extras, then closes the activity; the name and id keys match those that
     * buildArguments writes.
     */
    override fun onServiceClick(service: MacroTemplateServiceWrapper) {
        val activity = activity ?: return
        val intent = Intent("ACTION_ADD_SERVICE").apply {
            putExtra("EXTRA_NAME", service.name)
            putExtra("id", service.serviceId)
            putExtra("EXTRA_INN", service.inn)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Only an OK result that carries data is used, and a missing "KEY_VALUE_MODEL" extra is
     * ignored; the region id and name from it go to selectRegion.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableExtra<ValueModel?>("KEY_VALUE_MODEL")?.let { valueModel ->
                viewModel.selectRegion(valueModel.id, valueModel.name)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is disposed here rather than with the view; setupView disposes the previous
        // subscription when the view is recreated.
        searchDisposable?.dispose()
    }
}
