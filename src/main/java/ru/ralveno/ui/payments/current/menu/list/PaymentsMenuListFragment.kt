/*
 * Shows one level of the payments menu as a list with a search bar, a region selector and endless
 * paging, and opens the screen each tapped item leads to. onCreate reads itemId, menuId and
 * templated from the arguments. onViewCreated then subscribes to three LiveData streams of
 * PaymentsMenuListViewModel (list state, one-off events, routing events) and starts the first
 * load. The view model produces the menu data, the region and the refresh state, and this fragment
 * turns them into adapter and view changes. Taps come back through the MenuListAdapterListener
 * methods, which open a nested copy of this fragment for folders or route to a service, web flow,
 * QR screen or lock dialog. templated is passed on to nested folders and picks the templated
 * variant of each destination.
 */
package ru.ralveno.ui.payments.current.menu.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPaymentsMenuListBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.paymentmenu.townlist.TownSelectorFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr.QRCodePaymentsFragmentView
import ru.lantero.Prometheus.util.ActivityForResultUtils
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.models.geo.ValueModel
import ru.ralveno.data.models.postbankdbo.model.invoices.CategoryCount
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Menu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.data.models.postbankdbo.model.payments.menu.TypeUiStyle
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.esia.createesiaaccount.CreateEsiaAccountStandaloneFragment
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.payments.current.menu.morepayment.MorePaymentsMenuFragment
import ru.ralveno.ui.payments.current.operation.OperationFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.subscriptions.SubscriptionsLandingFragment
import ru.ralveno.ui.subscriptions.services.fines.FinesFragment
import ru.ralveno.ui.subscriptions.services.taxes.TaxesFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PaymentsMarketingLoggingHandler
import ru.ralveno.utils.PaymentsSearchFragment
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.constants.Payments
import ru.ralveno.utils.extensions.disableAutofill
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Hosted by a LeafHolderActivity or by a parent fragment. It implements the adapter callbacks, the
 * external search entry point (setSearchQuery) and the status bar colour contract.
 */
class PaymentsMenuListFragment :
    BaseMvvmFragment<FragmentPaymentsMenuListBinding>(FragmentPaymentsMenuListBinding::inflate),
    MenuListAdapterListener,
    PaymentsSearchFragment,
    ColoredStatusBar {

    /**
     * Defaults to the primary blue. setStatusBarColor can change it, and statusBarColor() reports
     * the current value.
     */
    private var statusBarColor = R.color.primaryBlue
    /**
     * menuId and itemId come from the "menuId" and "id" arguments in onCreate. Either may be null,
     * for example with buildHideTitleArgs, which stores neither.
     */
    private var menuId: String? = null
    private var itemId: String? = null
    /**
     * Holds either a HeaderMenuListAdapter or a MenuListAdapter. showMenu replaces it, so paged
     * items are only appended to the adapter of the last full menu.
     */
    private var adapter: ListAdapter<*>? = null
    /**
     * Created in setupScrollListener and reset in showMenu, so paging of a new menu starts again
     * from its first page.
     */
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Chooses templated or plain variants of routes and web arguments, and is handed down to
     * nested folders in openFolder.
     */
    private var templated = false

    /**
     * Koin builds the view model with templated as its only parameter.
     */
    override val viewModel by viewModel<PaymentsMenuListViewModel> {
        // This block runs when the view model is first created. templated is also read from the
        // arguments in onCreate, so it is set even when a retained view model skips this block.
        templated = requireArguments().getBoolean("is_templated", false)
        parametersOf(templated)
    }
    private val routing: Routing by inject()
    private val esiaRouting: EsiaRouting by inject()
    private val marketingLoggingHandler = PaymentsMarketingLoggingHandler()

    fun setStatusBarColor(@ColorRes color: Int) {
        statusBarColor = color
    }

    override fun statusBarColor(): Int = statusBarColor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast with a clear message when the fragment was created without a Bundle.
        // newInstance always supplies one, even an empty one.
        arguments ?: throw IllegalArgumentException("Impossible without arguments")
        requireArguments().let {
            val isHideTitle = it.getBoolean("is_hide_title", false)
            // Line breaks in the title become spaces, so a multi-line title shows on one line in
            // clearText.
            val title = it.getString("title", "").replace("\n", " ")
            observeUiState()
            observeEvents()
            observeRoutingEvents()
            setupClickListeners()
            // setupList must run before setupScrollListener, because the scroll listener casts the
            // LinearLayoutManager that setupList installs. setupList also relies on menuId and
            // itemId, which onCreate has already set.
            setupList(isHideTitle, title)
            setupScrollListener()
            setupRefresh()
            disableAutofill()
        }
    }

    private fun observeUiState() {
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            // UpdateList replaces the whole adapter. UpdateListMore only appends to the current
            // one. UpdateRegion changes just the region label. ShowNoResult hides both the loader
            // and the list.
            when (it) {
                is MenuListUiState.UpdateList -> showMenu(it.menu, it.isLite)
                is MenuListUiState.UpdateListMore -> appendMenuItems(it.list)
                is MenuListUiState.UpdateRegion -> showRegion(it.region)
                is MenuListUiState.ShowNoResult -> showNoResult()
            }
        }
    }

    private fun observeEvents() {
        viewModel.eventsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is MenuListEvents.ShowAlertDialog -> showAlertDialog(it.titleResId, it.messageResId)
                is MenuListEvents.SendLogMessage -> sendLogMessage(it.params, it.userId)
                is MenuListEvents.ShowRefresh -> showRefresh(it.isRefreshing)
            }
        }
    }

    private fun observeRoutingEvents() {
        viewModel.routingEvents.observe(viewLifecycleOwner) {
            when (it) {
                is MenuListRoutingEvent.OpenEsiaApplication -> openEsiaApplication()
                is MenuListRoutingEvent.OpenWebView -> openWebView(it.itemMenu)
                is MenuListRoutingEvent.ShowInvoice -> showInvoiceCount(it.categoryCount)
                is MenuListRoutingEvent.ShowRegionSelector -> openTownSelector(it.currentRegion)
                is MenuListRoutingEvent.StartQrActivity -> openQrScanner(it.serviceId)
                is MenuListRoutingEvent.ShowLockDialog -> openLockDialog(it.isEbsOpenAccountEnabled)
            }
        }
    }

    private fun showNoResult() = with(binding) {
        loaderView.visibility = View.GONE
        menuList.visibility = View.GONE
    }

    /**
     * counterView and closeIcon both open the region selector through reloadMenu. The back button
     * finishes the whole host activity, not just this fragment.
     */
    private fun setupClickListeners() = with(binding) {
        backButton.setDebouncedClickListener { activity?.finish() }
        counterView.setOnClickListener { reloadMenu() }
        closeIcon.setOnClickListener { reloadMenu() }
    }

    private fun setupList(isHideTitle: Boolean, title: String) = with(binding) {
        menuList.layoutManager = LinearLayoutManager(context)
        menuList.itemAnimator = DefaultItemAnimator()
        // With the title hidden, the search bar, back button and title are hidden but the region
        // controls keep their layout visibility. Otherwise the "transfers" menu is shown without
        // the search bar and region controls.
        if (isHideTitle) {
            searchBar.visibility = View.GONE
            backButton.visibility = View.GONE
            clearText.visibility = View.GONE
        } else {
            clearText.text = title
            setupSearchBar()
            if (menuId == "transfers") {
                searchBar.visibility = View.GONE
                setCityVisible(false)
            } else {
                searchBar.visibility = View.VISIBLE
                setCityVisible(true)
            }
        }
        // Runs after the branch above and overrides it. The "tpactive" menu with no item id hides
        // every header control and turns off pull-to-refresh.
        if (menuId == "tpactive" && itemId.isNullOrEmpty()) {
            backButton.visibility = View.GONE
            clearText.visibility = View.GONE
            searchBar.visibility = View.GONE
            setCityVisible(false)
            swipeRefresh.isEnabled = false
        }
        val id = itemId
        // Without an item id and outside templated mode, no load starts here. For example,
        // buildHideTitleArgs(true) alone leaves itemId null and templated false, so nothing is
        // requested.
        if (!id.isNullOrEmpty() || templated) {
            viewModel.loadMenu(id, menuId)
        }
    }

    private fun setupRefresh() = with(binding) {
        swipeRefresh.setColorSchemeResources(R.color.secondaryBlue, R.color.primaryOrange)
        // A trigger distance of 32 makes a short pull start the refresh. The refresh itself is
        // done by viewModel.reloadMenu.
        swipeRefresh.setDistanceToTriggerSync(32)
        swipeRefresh.setOnRefreshListener { viewModel.reloadMenu() }
    }

    private fun setupSearchBar() = with(binding.searchBar) {
        // Both a click and gaining focus on the input field report the same search metric event,
        // so one tap that focuses the field can report it twice.
        searchBarLayoutBinding?.inputField?.apply {
            setOnClickListener { YandexMetrica.reportMetricEvent(YandexMetricaEvents.SEARCH_FROM_PUBLIC_SERVICES) }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.SEARCH_FROM_PUBLIC_SERVICES)
                }
            }
        }
        setOnSearchQueryChangedListener { query ->
            setEmpty(query.isNullOrEmpty())
            if (query.isNullOrEmpty()) {
                viewModel.loadMenu(itemId, menuId)
            } else {
                query?.let {
                    viewModel.submitQuery(it.toString())
                }
            }
        }
    }

    private fun setupScrollListener() = with(binding) {
        // The endless listener passes the page number and current item count to the view model,
        // which sends the next page back as UpdateListMore.
        scrollListener = object : EndlessRecyclerViewScrollListener(
            menuList.layoutManager as LinearLayoutManager
        ) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadMorePage(page, totalItemsCount)
            }
        }
        menuList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hide the separator once the list is scrolled back to the top
                if (!binding.menuList.canScrollVertically(-1)) {
                    binding.dividerView.isInvisible = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolling (positive dy) shows the divider. Scrolling up leaves it
                // as it is until the list settles at the top.
                if (dy > 0) {
                    if (binding.dividerView.isInvisible) {
                        binding.dividerView.isVisible = true
                    }
                }
            }
        })
        // The cast cannot fail, because scrollListener is assigned a few lines above.
        menuList.addOnScrollListener(scrollListener as EndlessRecyclerViewScrollListener)
    }

    private fun appendMenuItems(list: List<ItemMenu>?) {
        // A null page is ignored. If no adapter exists yet, the safe call skips the append, so the
        // items are dropped.
        list ?: return
        binding.loaderView.visibility = View.GONE
        binding.menuList.visibility = View.VISIBLE
        adapter?.addItems(list)
        // The notify is posted to a later message. It therefore does not run inside the scroll
        // callback that may have started the page load.
        binding.menuList.post { adapter?.notifyDataSetChanged() }
    }

    private fun setCityVisible(show: Boolean) {
        binding.hintView.isVisible = show
        binding.counterView.isVisible = show
        binding.closeIcon.isVisible = show
    }

    private fun showRegion(region: Region) = with(binding) {
        counterView.text = region.name
    }

    /**
     * Each full menu load builds a new adapter, so earlier paged items are discarded. isLite is
     * used only by the header adapter, which is picked when the menu id is in
     * Payments.allowedCodes.
     */
    private fun showMenu(menu: Menu, isLite: Boolean) {
        with(binding) {
            loaderView.visibility = View.GONE
            menuList.visibility = View.VISIBLE
        }
        scrollListener?.resetState()
        if (Payments.allowedCodes.contains(menu.id))
            adapter = HeaderMenuListAdapter(requireContext(), menu, isLite, this).also {
                binding.menuList.adapter = it
            }
        else
            adapter = MenuListAdapter(requireContext(), menu, this).also {
                binding.menuList.adapter = it
            }
    }

    private fun showRefresh(isShow: Boolean) {
        // The flag may be set from a non-UI thread, so the change is posted to the UI thread. If
        // the fragment is detached (activity is null), nothing happens.
        activity?.runOnUiThread { binding.swipeRefresh.isRefreshing = isShow }
    }

    /**
     * Entry point for outside callers to run a search without typing in the bar. It goes straight
     * to the view model and does not update the search field.
     */
    override fun setSearchQuery(query: CharSequence) {
        viewModel.submitQuery(query.toString())
    }

    private fun showInvoiceCount(categoryCount: CategoryCount) {
        // A count below 1 shows the header banner, whose click target depends on the category id.
        // Otherwise the filter chip shows the count and opens invoices. For example, a count of 3
        // sets emptyText to "3".
        if (categoryCount.count < 1) {
            with(binding) {
                headerLayout.visibility = View.VISIBLE
                filterLayout.visibility = View.GONE
                // The click listener captures this categoryCount. A later ShowInvoice event
                // replaces the listener with one for the new value.
                headerLayout.setOnClickListener {
                    when (categoryCount.categoryId) {
                        "111101" -> {
                            ActivityUtils.startActivitySafely(
                                requireContext(),
                                LeafHolderActivity.IntentBuilder(requireContext())
                                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                                    .hideActionBar(true)
                                    .build(
                                        FinesFragment::class.java,
                                        null
                                    )
                            )
                        }
                        "111102" -> {
                            ActivityUtils.startActivitySafely(
                                requireContext(),
                                LeafHolderActivity.IntentBuilder(requireContext())
                                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                                    .hideActionBar(true)
                                    .build(
                                        TaxesFragment::class.java,
                                        null
                                    )
                            )
                        }
                        "c2" -> {
                            YandexMetrica.reportMetricEvent(YandexMetricaEvents.SUBSCRIBE_TO_PAYMENTS_FROM_PUBLIC_SERVICES)
                            routing.openSubscriptions()
                        }
                        else -> {
                            ActivityUtils.startActivitySafely(
                                context,
                                LeafHolderActivity.IntentBuilder(requireContext())
                                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                                    .hideActionBar(true)
                                    .build(
                                        SubscriptionsLandingFragment::class.java,
                                        null
                                    )
                            )
                        }
                    }
                }
            }
        } else {
            with(binding) {
                headerLayout.visibility = View.GONE
                filterLayout.visibility = View.VISIBLE
                emptyText.text = categoryCount.count.toString()
                filterLayout.setOnClickListener {
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_INVOICES_FROM_PUBLIC_SERVICES)
                    routing.openInvoices()
                }
            }
        }
    }

    /**
     * This adapter callback opens the QR scanner through the view model, which sends back a
     * StartQrActivity routing event.
     */
    override fun onRefresh() {
        viewModel.openQrScanner()
    }

    /**
     * Only asks the view model to open the region selector. The menu reloads after a region is
     * chosen, in onActivityResult.
     */
    private fun reloadMenu() {
        viewModel.openRegionSelector()
    }

    override fun openFolder(sharedView: View, itemMenu: ItemMenu) {
        // The marketing click is logged only when both itemId and menuId are present.
        itemId?.let { id ->
            menuId?.let { menu ->
                marketingLoggingHandler.logMenuItemClick(itemMenu, id, menu)
            }
        }
        // Locked items stop here and show the lock dialog instead of opening anything.
        if (itemMenu.isLocked) {
            viewModel.showLockDialog()
            return
        }
        // Items with a service id are handled like leaf items. The others are folders and open a
        // new activity holding another instance of this fragment, scoped by the item's own id and
        // menuId and keeping the current templated mode.
        if (itemMenu.serviceId != null) {
            openItem(itemMenu)
        } else {
            marketingLoggingHandler.logMenuItemEvent(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
            ActivityUtils.startActivitySafely(
                requireContext(),
                LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.NONE)
                    .hideActionBar(true)
                    .build(
                        PaymentsMenuListFragment::class.java,
                        buildTemplatedArgs(
                            itemMenu.id,
                            itemMenu.menuId,
                            itemMenu.displayName,
                            itemMenu.eventSubType,
                            templated
                        )
                    )
            )
        }
    }

    override fun openItem(itemMenu: ItemMenu) {
        // The old-logger tap event is sent only when this screen has a menuId. The item and menu
        // ids in the event are this screen's, not the tapped item's.
        menuId?.let {
            val params = mutableMapOf<String, String>()
            itemId?.let { params[EventParamsKeys.PAYMENTS_ITEM_ID.key] = it }
            menuId?.let { params[EventParamsKeys.PAYMENTS_MENU_ID.key] = it }
            viewModel.sendLogMessage(
                LogMessageParams(
                    javaClass.simpleName,
                    Action.TAP,
                    ElementType.ITEM,
                    itemId,
                    menuId,
                    "menuservice"
                )
            )
        }
        // The marketing event is logged before the lock check, so taps on locked items are counted
        // too.
        marketingLoggingHandler.logServiceMenuEvent(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
        if (itemMenu.isLocked) {
            viewModel.showLockDialog()
            return
        }
        // The alias is checked before uiStyle. Each matching alias opens its own screen and
        // returns, so uiStyle is read only for items with no special alias.
        when (itemMenu.alias) {
            "esia" -> {
                // The "esia" alias is resolved by the view model rather than opened directly here.
                viewModel.openMenuItem(itemMenu)
                return
            }
            "esia_pf" -> {
                ActivityUtils.startActivitySafely(
                    context,
                    LeafHolderActivity.IntentBuilder(requireActivity())
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .softInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        )
                        .hideActionBar(true)
                        .build(
                            CreateEsiaAccountStandaloneFragment::class.java,
                            CreateEsiaAccountStandaloneFragment.createArgs("")
                        )
                )
                return
            }
            "p2p-foreign" -> {
                BrowserActivity.Builder(requireContext())
                    .link("https://bank.example/p2p")
                    .enableToolbar(true)
                    .title(getString(R.string.res_title_activation_create_personal))
                    .needCloseButton(true)
                    .start()
                return
            }
            "custom_from_bank_card" -> {
                // Both card transfer aliases start the "p2p" web operation. They differ only in
                // "fromOther" here versus "fromOwn" below, and templated mode adds the templated
                // arguments with true.
                if (templated){
                    OperationWebFragment.start(
                        requireContext(),
                        OperationWebFragment.buildTemplatedArguments("p2p", "fromOther", null, null, true)
                    )
                }
                else
                OperationWebFragment.start(
                    requireContext(),
                    OperationWebFragment.buildArguments("p2p", "fromOther", null, null)
                )
                return
            }
            "custom_to_card", "custom_to_bank_card" -> {
                if (templated)
                    OperationWebFragment.start(
                        requireContext(),
                        OperationWebFragment.buildTemplatedArguments("p2p", "fromOwn", null, null, true)
                    )
                else OperationWebFragment.start(
                    requireContext(),
                    OperationWebFragment.buildArguments("p2p", "fromOwn", null, null)
                )
                return
            }
            "qr_code" -> {
                ActivityUtils.startActivitySafely(
                    context,
                    LeafHolderActivity.IntentBuilder(requireContext())
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(
                            QRCodePaymentsFragmentView::class.java,
                            null
                        )
                )
                return
            }
        }
        // WEBVIEW items go through openWebView and NATIVE items start OperationFragment with the
        // service id. Any other style does nothing.
        when (itemMenu.uiStyle) {
            TypeUiStyle.WEBVIEW -> {
                openWebView(itemMenu)
            }
            TypeUiStyle.NATIVE -> {
                OperationFragment.start(requireContext(), itemMenu.serviceId)
            }
            else -> {}
        }
    }

    /**
     * Opens the region list modally. The chosen region comes back under CHOOSE_REGION_CODE in
     * onActivityResult.
     */
    private fun openTownSelector(currentRegion: String) {
        val intent = LeafHolderActivity.IntentBuilder(requireContext())
            .animationType(LeafHolderActivity.AnimationType.MODAL)
            .hideActionBar(true)
            .build(
                TownSelectorFragment::class.java,
                TownSelectorFragment.createArguments(currentRegion)
            )
        startActivityForResult(intent, CHOOSE_REGION_CODE)
    }

    private fun openEsiaApplication() {
        esiaRouting.openApplication(fromShowCase = false)
    }

    private fun openWebView(itemMenu: ItemMenu) {
        // Templated mode opens the service web screen. Otherwise the service details screen opens.
        if (templated)
            routing.openServiceWeb(itemMenu.serviceId)
        else
            routing.openServiceDetails(itemMenu.serviceId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no data Intent is ignored, so cancelling the selector changes nothing.
        data?.let { receivedIntent ->
            ActivityForResultUtils.handleActivityResult(
                requireContext(),
                requestCode,
                resultCode,
                receivedIntent,
                object : ActivityForResultUtils.SimpleCallback() {
                    override fun onValueModelReceived(valueModel: ValueModel?) {
                        super.onValueModelReceived(valueModel)
                        // Both the id and the name may be null if no value model came back. The
                        // parent is reloaded only when this fragment is nested in
                        // MorePaymentsMenuFragment.
                        viewModel.selectRegion(valueModel?.id, valueModel?.name)
                        (parentFragment as? MorePaymentsMenuFragment)?.reloadMenu()
                    }
                }
            )
        }
    }

    private fun openLockDialog(isEbsOpenAccountEnabled: Boolean) = routing.openAccount(
        isEbsOpenAccountEnabled
    )

    /**
     * Runs before onViewCreated, so setupList and the search listener already see these values.
     * requireArguments throws if the fragment has no arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = requireArguments().getString("id")
        menuId = requireArguments().getString("menuId")
        templated = requireArguments().getBoolean("is_templated", false)
    }

    override fun onDestroy() {
        // Called before the base class tears down, so the view model is told about template
        // changes each time this screen is destroyed.
        viewModel.notifyTemplatesChanged()
        super.onDestroy()
    }

    /**
     * Logs the tap under the PaymentsFragment screen name with element id "qrScan", then opens the
     * web operation keyed by "serviceId".
     */
    private fun openQrScanner(serviceId: String) {
        viewModel.sendLogMessage(
            LogMessageParams(
                PaymentsFragment::class.java.simpleName,
                Action.TAP,
                ElementType.ITEM,
                "qrScan",
                serviceId,
                "menuservice"
            )
        )
        ActivityUtils.startActivitySafely(
            context,
            LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    OperationWebFragment::class.java,
                    OperationWebFragment.buildArguments("serviceId", serviceId, null, null)
                )
        )
    }

    private fun sendLogMessage(params: LogMessageParams, userId: String) {
        // Converts the view model's LogMessageParams into the old logger's model, with the user
        // activity details filled in from the same params.
        val op = OldLoggerModel(
            userId,
            params.screenId,
            params.serviceId,
            UserActivity().apply {
                action = params.action
                elementType = params.elementType
                elementId = params.elementId
                value = params.userActivityValue
            }
        )
        appLogger.log(op)
    }

    private fun showAlertDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int
    ) {
        DialogFragmentManager.create(requireActivity())
            .showAlertResources(titleResId, messageResId)
    }

    companion object {
        /**
         * Request code that links the town selector launch in openTownSelector to its result in
         * onActivityResult.
         */
        const val CHOOSE_REGION_CODE = 1021

        fun newInstance(extras: Bundle?) =
            PaymentsMenuListFragment().apply { arguments = extras ?: Bundle() }

        fun buildArgs(id: String?, menuId: String?, title: String, eventSubType: String?) =
            Bundle().apply {
                putString("id", id)
                putString("title", title)
                putString("menuId", menuId)
            }

        fun buildTemplatedArgs(
            id: String, menuId: String, title: String, eventSubType: String?, templated: Boolean
        ) = Bundle().apply {
            putString("id", id)
            putString("title", title)
            putString("menuId", menuId)
            putBoolean("is_templated", templated)
        }

        /**
         * Carries no ids, so the first load in setupList happens only when templated is true.
         */
        fun buildHideTitleArgs(
            isHideTitle: Boolean,
            templated: Boolean = false
        ) = Bundle().apply {
            putBoolean("is_hide_title", isHideTitle)
            putBoolean("is_templated", templated)
        }

        /**
         * Exposed as a static method for Java callers. It behaves the same as newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): PaymentsMenuListFragment {
            return newInstance(bundle)
        }
    }
}
