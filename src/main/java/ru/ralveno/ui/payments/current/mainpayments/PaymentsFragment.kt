/*
 * Builds the payments home screen as one RecyclerView assembled from seven mutable section lists:
 * favorites, subscriptions, payments, transfers, chips, categories and services. Each view-model
 * state rewrites one or more sections, and refreshAdapterItems then joins them in fixed order and
 * hands the result to PaymentsAdapter. Data arrives from PaymentsViewModel through
 * observeViewState and observeRoutingState. Taps on delegates, nested adapters and banners come
 * back through callbacks that start a screen, go through Routing, or ask the view model to load or
 * emit something. A search bar swaps the list for a child search fragment, while an app bar offset
 * listener keeps the banner strip in place as the header collapses.
 */
package ru.ralveno.ui.payments.current.mainpayments

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr.QRCodePaymentsFragmentView
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.camerascanner.utils.MobilePhoneNumberScanner
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Menu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ScannableItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.TypeUiStyle
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.PaymentsFragmentPaymentsBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.esia.createesiaaccount.CreateEsiaAccountStandaloneFragment
import ru.ralveno.ui.listeners.BottomNavigationListener
import ru.ralveno.ui.macrotemplates.list.MacroTemplateListFragment
import ru.ralveno.ui.payments.current.mainpayments.adapter.ChipsCategoriesAdapter
import ru.ralveno.ui.payments.current.mainpayments.adapter.FavoritesAdapter
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapter
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.SbpLastPaymentsAdapter
import ru.ralveno.ui.payments.current.mainpayments.adapter.TransfersAdapter
import ru.ralveno.ui.payments.current.mainpayments.delegates.CategoriesHeaderDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.CategoriesHeaderDelegate.CategoriesHeaderAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.CategoryDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.CategoryDelegate.CategoryAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.ChipsCategoriesDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.ChipsCategoriesDelegate.ChipsCategoriesAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.ChipsCategoriesLoadingDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.ChipsCategoriesLoadingDelegate.ChipsCategoriesLoadingType
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesErrorDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesErrorDelegate.FavoritesErrorAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesHeaderDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesHeaderDelegate.FavoritesHeaderAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesListDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesListDelegate.FavoritesAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesLoadingDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.FavoritesLoadingDelegate.FavoritesLoadingType
import ru.ralveno.ui.payments.current.mainpayments.delegates.HorizontalServiceDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.HorizontalServiceDelegate.HorizontalServiceType
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesEmptyDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesEmptyDelegate.InvoicesEmptyType
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesErrorDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesErrorDelegate.InvoicesErrorType
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesShimmerDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesShimmerDelegate.InvoicesShimmerType
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesWithCounterDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.InvoicesWithCounterDelegate.InvoicesWithCounterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.MoreCategoriesButtonDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.MoreCategoriesButtonDelegate.MoreCategoriesAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.PaymentsDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.PaymentsErrorDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.PaymentsErrorDelegate.PaymentsErrorType
import ru.ralveno.ui.payments.current.mainpayments.delegates.PaymentsLoadingDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.PaymentsLoadingDelegate.PaymentsLoadingType
import ru.ralveno.ui.payments.current.mainpayments.delegates.SbpDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.SbpDelegate.SbpAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.SbpHeaderDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.SbpHeaderDelegate.SbpHeaderType
import ru.ralveno.ui.payments.current.mainpayments.delegates.SbpLastPaymentsDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.SbpLastPaymentsDelegate.SbpLastPaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.SbpLiteDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.ServicesDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.ServicesDelegate.ServicesAdapterType
import ru.ralveno.ui.payments.current.mainpayments.delegates.ServicesHeaderDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.ServicesHeaderDelegate.ServicesHeaderType
import ru.ralveno.ui.payments.current.mainpayments.delegates.ServicesLiteDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.ServicesLiteDelegate.ServicesLiteType
import ru.ralveno.ui.payments.current.mainpayments.delegates.TransfersListDelegate
import ru.ralveno.ui.payments.current.mainpayments.delegates.TransfersListDelegate.TransfersAdapterType
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesWrapper
import ru.ralveno.ui.payments.current.mainpayments.models.SbpLastPaymentUiItem
import ru.ralveno.ui.payments.current.menu.list.PaymentsMenuListFragment
import ru.ralveno.ui.payments.current.menu.morepayment.MorePaymentsMenuFragment
import ru.ralveno.ui.payments.current.operation.OperationFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PaymentsMarketingLoggingHandler
import ru.ralveno.utils.PaymentsSearchFragment
import ru.ralveno.utils.PermissionUtils
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.removeAll
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.view.ViewUtils

/**
 * The fragment passes itself as the listener to FavoritesAdapter and TransfersAdapter (see the
 * fields below), so its override methods run on taps inside those nested lists.
 */
class PaymentsFragment : BaseMvvmFragment<PaymentsFragmentPaymentsBinding>(PaymentsFragmentPaymentsBinding::inflate),
    FavoritesAdapter.Listener,
    TransfersAdapter.Listener {

    /**
     * Assigned in onCreate; it is lateinit, so scanPhoneNumber must not run before onCreate has
     * finished.
     */
    private lateinit var mobilePhoneNumberScanner: MobilePhoneNumberScanner
    /**
     * Holds the pending READ_CONTACTS request. It is disposed in onStop so that the result
     * callback stops writing hasContactsPermission once the fragment stops.
     */
    private var permissionDisposable: Disposable? = null

    /**
     * Set from the first favorites entry's counter and from UpdateTemplates states.
     * onTemplatesClick uses it to choose between the favorites screen and the templates screen.
     */
    private var hasTemplates: Boolean = false
    /**
     * Overwritten with a live permission check at the start of every view state.
     * requestContactsPermission and the privacy dialog's cancel callback also write it.
     */
    private var hasContactsPermission: Boolean = false
    /**
     * Kept from the last successful menu so openMorePayments can pass it on. While it is null, the
     * more-categories button does nothing.
     */
    private var paymentsMenu: Menu? = null
    /**
     * True while the search query is non-empty. It stops onResume from forcing the list view back
     * over the search results.
     */
    private var isSearching: Boolean = false
    /**
     * Created once per fragment instance with its title hidden. showSearchFragment adds it to
     * binding.container, and the search bar listener feeds it each query.
     */
    private var menuListFragment: PaymentsSearchFragment =
        PaymentsMenuListFragment.newInstance(PaymentsMenuListFragment.buildHideTitleArgs(true))
            .apply { setStatusBarColor(R.color.core_white) }

    override val viewModel: PaymentsViewModel by viewModel()
    private val routing: Routing by inject()
    private val marketingLoggingHandler = PaymentsMarketingLoggingHandler()

    /**
     * The flat list given to paymentsAdapter. refreshAdapterItems rebuilds it from the sections;
     * the only exception is the initial skeleton placed by setupViews.
     */
    private val displayedItems = mutableListOf<PaymentsAdapterType>()
    private val favoritesAdapter = FavoritesAdapter(this)
    private val chipsCategoriesAdapter = ChipsCategoriesAdapter(::onChipClick)
    private val sbpLastPaymentsAdapter = SbpLastPaymentsAdapter(::onSbpLastPaymentClick)
    private val transfersAdapter = TransfersAdapter(this)
    /**
     * Banner strip adapter with a single view type. A tap goes to onBannerClick, and the
     * delegate's second action goes to onBannerAction, which the view model handles as a close.
     */
    private val bannerCarouselAdapter: BaseRecyclerViewAdapter<BannerCarouselItemAdapterType> by IntellijAdapter(
        BannerCarouselItemAdapterType.viewType to { parent ->
            BannerCarouselItemDelegate.createDelegate(
                ::onBannerClick,
                ::onBannerAction,
                parent
            )
        }
    )
    /**
     * The row objects below are created once and reused. The section lists hold these same
     * instances, so changing a field on one (a counter, the lite flag, a menu item) changes that
     * row wherever it appears.
     */
    private val favoritesHeader = FavoritesHeaderAdapterType(openTemplatesClick = ::openFavorites)
    private val favoritesList = FavoritesAdapterType(favoritesAdapter = favoritesAdapter)
    private val sbpLastPayments = SbpLastPaymentsAdapterType(adapter = sbpLastPaymentsAdapter)
    private val chipsCategories = ChipsCategoriesAdapterType(adapter = chipsCategoriesAdapter)
    private val chipsCategoriesLoading = ChipsCategoriesLoadingType()
    private val favoritesLoading = FavoritesLoadingType()
    private val favoritesError = FavoritesErrorAdapterType(
        refreshClick = ::showFavorites
    )

    /**
     * updateInvoicesCount changes its invoicesCount in place; the row object itself never changes.
     */
    private val invoicesWithCounter = InvoicesWithCounterType(openInvoicesClick = ::openInvoices)
    /**
     * The empty-subscriptions row opens the subscription provider picker through Routing.
     */
    private val invoicesEmpty = InvoicesEmptyType { routing.selectSubscriptionProvider() }
    private val invoicesShimmer = InvoicesShimmerType()
    private val invoicesError = InvoicesErrorType()

    private val sbpHeader = SbpHeaderType()
    private val paymentsLoading = PaymentsLoadingType()
    /**
     * Retry on the payments error row runs showPaymentsLoading. That method swaps the
     * payment-related sections for a loading row and reloads with forceRefresh.
     */
    private val paymentsError = PaymentsErrorType(
        refreshClick = ::showPaymentsLoading
    )
    /**
     * The single SBP row. showPayments rewrites its itemMenu and responseContactsClick. Its input
     * tap goes through onItemClick and its scan tap through handleMenuItemClick.
     */
    private val sbpDelegate = SbpAdapterType(
        inputNumberClick = ::onItemClick,
        scanPhoneNumberClick = ::handleMenuItemClick
    )
    /**
     * The transfers nested list. This fragment listens to it as TransfersAdapter.Listener.
     */
    private val transfersList = TransfersAdapterType(transfersAdapter = transfersAdapter)
    /**
     * The header's QR action calls scanQrCode, which only notifies the view model.
     */
    private val categoriesHeader = CategoriesHeaderAdapterType(
        onQrPayClick = ::scanQrCode
    )
    /**
     * Opens the full payments menu taken from paymentsMenu.
     */
    private val moreCategoriesButton = MoreCategoriesAdapterType(
        onMoreButtonClick = ::openMorePayments
    )

    /**
     * Service ids allowed in the services block for full users. showPayments keeps the menu
     * services whose id is in this list, in the menu's own order rather than this list's order.
     */
    private val topServiceIds = listOf("9000002", "9000001", "9000003", "9000004")

    private val servicesHeader = ServicesHeaderType()
    /**
     * The grid row. showPayments replaces its servicesList with up to four services, and
     * updateMacroTemplatesCount sets its counter.
     */
    private val servicesDelegate = ServicesAdapterType(
        servicesList = emptyList(),
        onServiceClick = ::onIconClick
    )
    /**
     * Shown instead of real services when isFullUser is false. Its tap leads to the lite
     * access-denied flow.
     */
    private val servicesLite = ServicesLiteType(
        openServicesLiteClick = ::handleLockedItem
    )

    /**
     * createDelegates runs during field initialization, before onCreate, so it can only construct
     * delegates and must not touch the view or the context.
     */
    private val paymentsAdapter = PaymentsAdapter(createDelegates())

    /**
     * Initial contents are: favorites header with loading, invoices shimmer, SBP header with the
     * SBP row, the transfers row, categories header with chip loading, and the more-categories
     * button. Services start empty. None of these are shown until the first refreshAdapterItems
     * call.
     */
    private val favoritesSection: MutableList<PaymentsAdapterType> = mutableListOf(favoritesHeader, favoritesLoading)
    private val subscriptionsSection: MutableList<PaymentsAdapterType> = mutableListOf(invoicesShimmer)
    private val paymentsSection: MutableList<PaymentsAdapterType> = mutableListOf(sbpHeader, sbpDelegate)
    private val transfersSection: MutableList<PaymentsAdapterType> = mutableListOf(transfersList)
    private val chipsSection: MutableList<PaymentsAdapterType> = mutableListOf(categoriesHeader, chipsCategoriesLoading)
    private val categoriesSection: MutableList<PaymentsAdapterType> = mutableListOf(moreCategoriesButton)
    private val servicesSection: MutableList<PaymentsAdapterType> = mutableListOf()

    /**
     * AppBarLayout reports offsets from 0 down to minus totalScrollRange. Translating
     * filterContainer by the negated offset moves it down exactly as far as the bar moves up. For
     * example, offset -120 gives translationY 120, so the banner strip stays visually still.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBar, offset ->
        Log.d("HeaderOffset", "Offset: $offset,total scroll: ${appBar.totalScrollRange}")
        binding.filterContainer.translationY = -offset.toFloat()
    }

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return PaymentsFragment().apply { arguments = extras }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scanner is built once per fragment instance, against the activity's result registry,
        // so that later taps can start a scan.
        initPhoneScanner()
        // The open-screen metric is reported only on a fresh creation, not when the fragment is
        // recreated from saved state.
        if (savedInstanceState == null) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_PAYMENTS_SCREEN)
        }
    }

    override fun onDestroyView() {
        // The listener is removed while binding is still valid, since it writes to
        // binding.filterContainer. Each new view adds its own listener in setupViews.
        binding.appBar.removeOnOffsetChangedListener(offsetChangedListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The switch back to list mode is skipped while a query is active, so returning to the
        // screen keeps the search results visible.
        if (!isSearching) showPaymentsScreen()
        // Every resume reloads payments, subscriptions, SBP recent payments, favorites and
        // banners. Only favorites are requested with isRefresh = true.
        viewModel.loadPayments(forceRefresh = false)
        viewModel.loadSubscriptionsStatus(isRefresh = false)
        viewModel.loadSbpLastPayments()
        viewModel.loadFavorites(isRefresh = true)
        viewModel.loadBanners()
    }

    override fun onStop() {
        // Ends any pending permission request; requestContactsPermission starts a new one the next
        // time it is called.
        permissionDisposable?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers to these observers only once the view lifecycle is started, which
        // happens after this method returns. So setupViews places the skeleton before the first
        // state replaces it.
        observeViewState()
        observeRoutingState()
        setupViews()
        setupClickListeners()
    }

    private fun setupViews() {
        val binding = binding
        showSearchFragment()
        // The back image is shown only when the arguments carry backButton = true. Missing
        // arguments hide it.
        binding.image.isVisible = arguments?.getBoolean("backButton", false) == true
        binding.searchBar.setHint(R.string.home_page_payment_search_hint)
        // With state saving turned off, the framework does not restore the typed query when the
        // view is recreated.
        binding.searchBar.searchBarLayoutBinding?.inputField?.apply { isSaveEnabled = false }
        binding.searchBar.init()

        setupRefresh()

        binding.historyList.apply {
            adapter = paymentsAdapter
            // No item animator is used, because every refresh replaces the whole list.
            itemAnimator = null
        }
        // показ скелетона до инициализации адаптера с данными
        displayedItems.apply {
            add(favoritesHeader)
            add(favoritesLoading)
            add(invoicesShimmer)
            add(sbpHeader)
            add(paymentsLoading)
        }
        // This skeleton shows paymentsLoading in the payments slot, while paymentsSection starts
        // with the SBP row instead. The first refreshAdapterItems call replaces the skeleton with
        // whatever the sections hold at that moment.
        paymentsAdapter.updateData(displayedItems)

        binding.list.addItemDecoration(SpaceBetweenItemDecorator(0, 8.dpToPx(), 0, 0))
        binding.list.adapter = bannerCarouselAdapter
        // Paired with the removal in onDestroyView, so each new view registers the listener
        // exactly once.
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.isRefreshing = false
            // Re-read before dispatch, so that showPayments, reached in this same pass, sees
            // whether READ_CONTACTS is granted right now.
            hasContactsPermission = hasContactsPermissionGranted()
            when (state) {
                is PaymentsViewState.FavoritesSuccess -> showFavoritesSuccess(state.favorites, state.chipsCategories)
                is PaymentsViewState.FavoritesError -> showFavoritesError()
                is PaymentsViewState.InvoicesLoaded -> updateInvoicesCount(state.count)
                is PaymentsViewState.SubscriptionsSuccess -> showSubscriptions(state.hasSubscriptions)
                is PaymentsViewState.SubscriptionsError -> showSubscriptionsError()
                is PaymentsViewState.PaymentsSuccess -> showPayments(state.menuWrapper)
                is PaymentsViewState.PaymentsError -> showPaymentsError()
                is PaymentsViewState.UpdateTemplates -> hasTemplates = state.hasTemplates
                is PaymentsViewState.MacroTemplatesTotalCountLoaded -> updateMacroTemplatesCount(state.count)
                is PaymentsViewState.BannerCarouselData -> {
                    val isEmpty = state.items.isEmpty()
                    // An empty banner list hides the strip but leaves the adapter's previous items
                    // in place. The strip shows again with the next non-empty list.
                    if (isEmpty) {
                        binding.filterContainer.hide()
                    } else {
                        binding.filterContainer.show()
                        bannerCarouselAdapter.submitList(state.items)
                    }
                }
                is PaymentsViewState.FullUserOpenQr -> routing.openQr(state.serviceId)
                is PaymentsViewState.ShowPaymentsChips -> showChips(state.chipsCategories)
                is PaymentsViewState.ShowContactsResponseDialog -> showContactsDialog(state.privacyPolicyUrl)
                is PaymentsViewState.ShowGenericError -> state.run {
                    routing.genericError(
                        childFragmentManager,
                        onRetryAction = onRetryAction
                    )
                }
                is PaymentsViewState.ShowProductPage -> routing.productPage(state.catalogueItem, state.message)
                is PaymentsViewState.PaymentsViewLite -> showPaymentsLite()
                is PaymentsViewState.LiteUserActionWithoutAccess -> routing.showLockForLiteClient(state.isEbsOpenAccountEnabled)
                is PaymentsViewState.SbpLastPaymentsSuccess -> {
                    // The recent-payments row is added only for a non-empty list and is never
                    // removed here, so an empty list only empties the nested adapter while the row
                    // stays. The contains check stops repeated successes from adding the row
                    // twice.
                    sbpLastPaymentsAdapter.submitList(state.items)
                    if (state.items.isNotEmpty()) {
                        if (!paymentsSection.contains(sbpLastPayments)) {
                            paymentsSection.add(sbpLastPayments)
                        }
                    }
                    refreshAdapterItems()
                }
            }
        }
    }

    private fun observeRoutingState() {
        viewModel.routingEvents.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PaymentsRoutingState.ToRepeatPay -> {
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.CHIPS_FROM_PAYMENTS)
                    routing.openRepeatOperation(state.paymentId)
                }
                is PaymentsRoutingState.ToHistory -> {
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.HISTORY_CHIPS_FROM_PAYMENTS)
                    routing.openHistory()
                }
                is PaymentsRoutingState.StartQrPaymentOperation -> startQrPayment(state.serviceId)
            }
        }
    }

    private fun startQrPayment(serviceId: String) {
        // Logs the QR tap with elementId qrScan and the service id as value, under the same screen
        // name and tag that logUserActivity uses.
        viewModel.logUserActivity(
            PaymentsFragment::class.java.simpleName,
            UserActivity().apply {
                action = Action.TAP
                elementType = ElementType.ITEM
                elementId = "qrScan"
                value = serviceId
            },
            "menuservice",
            appLogger
        )
        // startActivitySafely receives the nullable context, but the builder calls requireContext,
        // so this must run while the fragment is attached.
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

    private fun showContactsDialog(privacyPolicyUrl: String?) {
        // The rationale flag is true when the system suggests explaining the request, and the
        // privacy dialog then offers a new request. It is false both when the permission was never
        // requested and after a permanent denial; in both of those cases app settings open.
        if (checkContactsPermission()) {
            showPrivacyPolicyDialog(privacyPolicyUrl)
        } else {
            PermissionUtils.openAppSettings(requireActivity())
        }
    }

    /**
     * Pairs the scanner with this fragment and the activity's ActivityResultRegistry.
     */
    private fun initPhoneScanner() {
        mobilePhoneNumberScanner = MobilePhoneNumberScanner(
            this,
            requireActivity().activityResultRegistry
        )
    }

    private fun createDelegates(): List<PaymentsDelegate<*, *>> {
        // Includes delegates for rows that showPayments creates on the fly (CategoryAdapterType,
        // HorizontalServiceType, SbpLiteType) as well as for the row fields above.
        return listOf(
            FavoritesHeaderDelegate(),
            FavoritesListDelegate(),
            SbpLastPaymentsDelegate(),
            FavoritesLoadingDelegate(),
            FavoritesErrorDelegate(),
            InvoicesWithCounterDelegate(),
            InvoicesEmptyDelegate(),
            InvoicesShimmerDelegate(),
            InvoicesErrorDelegate(),
            SbpHeaderDelegate(),
            PaymentsLoadingDelegate(),
            PaymentsErrorDelegate(),
            SbpDelegate(),
            SbpLiteDelegate(),
            TransfersListDelegate(),
            CategoriesHeaderDelegate(),
            CategoryDelegate(),
            MoreCategoriesButtonDelegate(),
            ServicesHeaderDelegate(),
            ServicesDelegate(),
            HorizontalServiceDelegate(),
            ServicesDelegate(),
            ServicesLiteDelegate(),
            ChipsCategoriesDelegate(),
            ChipsCategoriesLoadingDelegate(),
        )
    }

    private fun showFavoritesSuccess(
        favorites: List<FavoritesWrapper>,
        chipsCategoriesList: List<FavoritesWrapper>?,
    ) {
        // Reads the counter of the first favorites entry, so the success state is expected to
        // carry at least one entry.
        hasTemplates = favorites[0].counter > 0
        favoritesAdapter.submitList(favorites)
        // Rebuilt as header plus list, which replaces any loading or error row.
        favoritesSection.apply {
            clear()
            add(favoritesHeader)
            add(favoritesList)
        }
        // The chips section is reset to the header alone. The chips row is added only when the
        // state carries a chips list, so a null list leaves just the header.
        chipsSection.apply {
            clear()
            add(categoriesHeader)
        }
        chipsCategoriesList
            ?.run {
                chipsCategoriesAdapter.submitList(this)
                chipsSection.add(chipsCategories)
            }
        refreshAdapterItems()
    }

    /**
     * Retry action of the favorites error row. It shows the loading row first and then requests a
     * refresh; the success or error state that follows replaces the loading row.
     */
    internal fun showFavorites() {
        favoritesSection.apply {
            clear()
            add(favoritesHeader)
            add(favoritesLoading)
        }
        refreshAdapterItems()
        viewModel.loadFavorites(true)
    }

    private fun showFavoritesError() {
        favoritesSection.apply {
            clear()
            add(favoritesHeader)
            add(favoritesError)
        }
        refreshAdapterItems()
    }

    private fun showChips(chips: List<FavoritesWrapper>) {
        chipsCategoriesAdapter.submitList(chips)
        chipsSection.apply {
            clear()
            add(categoriesHeader)
            add(chipsCategories)
        }
        refreshAdapterItems()
    }

    private fun showPaymentsLite() {
        // Lite users see the lite account image on the placeholder icon, and the categories header
        // gets its lite flag.
        binding.placeholderIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lite_account))
        categoriesHeader.isLiteUser = true
        // Looks up the header's current position in the adapter and rebinds only that row instead
        // of rebuilding the list.
        val indexCategoriesHeader = paymentsAdapter.getItems().indexOf(categoriesHeader)
        paymentsAdapter.notifyItemChanged(indexCategoriesHeader)
    }

    private fun updateInvoicesCount(count: Int) {
        val bottomNavActivity = activity as? BottomNavigationListener
        // A positive count shows the bottom bar's badge and zero or less hides it, but only if
        // the host activity implements BottomNavigationListener.
        if (count > 0) {
            bottomNavActivity?.onCatalogTabSelected()
        } else {
            bottomNavActivity?.onHomeTabSelected()
        }
        // The list is refreshed only when the count actually changes. The badge above is set on
        // every call.
        if (invoicesWithCounter.invoicesCount != count) {
            invoicesWithCounter.invoicesCount = count
            refreshAdapterItems()
        }
    }

    private fun showSubscriptions(hasSubscriptions: Boolean) {
        // Exactly one row is left in this section: the counter row when there are subscriptions,
        // the empty row otherwise.
        subscriptionsSection.apply {
            clear()
            if (hasSubscriptions) add(invoicesWithCounter) else add(invoicesEmpty)
        }
        refreshAdapterItems()
    }

    /**
     * On error the section holds only the error row, and it has no retry callback of its own.
     */
    private fun showSubscriptionsError() {
        subscriptionsSection.apply {
            clear()
            add(invoicesError)
        }
        refreshAdapterItems()
    }

    private fun showPayments(menuWrapper: MenuWrapper) {
        // Only the four sections fed by the menu are cleared. Favorites, subscriptions and chips
        // keep their rows.
        paymentsSection.clear()
        transfersSection.clear()
        categoriesSection.clear()
        servicesSection.clear()
        // Order inside the payments section is: header, then the SBP row or its lite variant, then
        // SBP recent payments if there are any.
        paymentsSection.add(sbpHeader)

        paymentsMenu = menuWrapper.payments
        // Ends up as the first ipsTransfer item, or null when ipsTransfer or its items are missing
        // or empty.
        val sbpItem = menuWrapper.ipsTransfer?.items.isNullOrEmpty()
            .not()
            .let {
                menuWrapper.ipsTransfer?.items?.getOrNull(0)
            }

        menuWrapper.ipsTransfer?.run {
            // A locked first item swaps the SBP row for the lite row, whose tap leads to the
            // access-denied flow. When ipsTransfer is null the whole block is skipped, leaving
            // just the header.
            if (!items[0].isLocked) {
                if (sbpItem != null) {
                    sbpDelegate.itemMenu = menuWrapper.ipsTransfer?.items?.get(0)
                    paymentsSection.add(sbpDelegate)
                }
                // Without READ_CONTACTS, the SBP row gets a contacts callback that asks the view
                // model for the contacts dialog. With the permission, the callback is cleared.
                if (hasContactsPermission.not()) {
                    sbpDelegate.responseContactsClick = this@PaymentsFragment::reloadData
                } else {
                    sbpDelegate.responseContactsClick = null
                }
            } else {
                paymentsSection.add(SbpLiteDelegate.SbpLiteType(this@PaymentsFragment::handleLockedItem))
            }
        }

        // The transfers row is added even when the menu has no transfers; in that case the nested
        // adapter keeps its previous list.
        menuWrapper.transfers?.run {
            transfersAdapter.submitList(this.items)
        }
        transfersSection.add(transfersList)

        // At most six payment categories are shown. For example, ten menu items give six category
        // rows, followed by the more button that opens the full menu.
        val categories = menuWrapper.payments?.items?.take(6)?.map { item ->
            CategoryAdapterType(item, ::onIconClick)
        }
        categories?.let { categoriesSection.addAll(it) }
        categoriesSection.add(moreCategoriesButton)

        // SBP recent payments come back only if the nested adapter already holds items, because
        // paymentsSection was just cleared.
        if (sbpLastPayments.adapter.itemCount > 0) paymentsSection.add(sbpLastPayments)

        var topServiceItem: ItemMenu? = null
        // When isFullUser is false, the lite services row is shown instead of real services.
        if (viewModel.isFullUser()) {
            val topServices = menuWrapper.services?.run {
                // Null entries are dropped and only ids from topServiceIds remain, so at most four
                // distinct services survive unless the menu repeats an id.
                items.filterNotNull().filterTo(ArrayList()) { it.serviceId in topServiceIds }
            }.orEmpty()

            // The services header is appended to categoriesSection, so it renders after the
            // more-categories button and directly before servicesSection.
            if (topServices.isNotEmpty()) categoriesSection.add(servicesHeader)
            // Kept only to decide below whether to scroll to the services block.
            topServiceItem = topServices.firstOrNull { it.serviceId == "9000002" }
            // One service gets a horizontal row. Two or more fill the grid with the first four,
            // and any beyond that become horizontal rows, so five matches give a grid of four plus
            // one horizontal row. Zero adds nothing.
            when (topServices.size) {
                1 ->
                    servicesSection.add(
                        HorizontalServiceType(
                            topServices.single(),
                            ::onIconClick
                        )
                    )
                in 2..Int.MAX_VALUE -> {
                    servicesDelegate.servicesList = topServices.take(4)
                    servicesSection.add(servicesDelegate)
                    if (topServices.size > 4) {
                        topServices.subList(4, topServices.size).forEach {
                            servicesSection.add(
                                HorizontalServiceType(
                                    it,
                                    ::onIconClick
                                )
                            )
                        }
                    }
                }
                else -> {
                    // 0
                }
            }
        } else {
            servicesSection.add(servicesLite)
        }
        // The list is rebuilt before the scroll so that scrollToServices finds the new positions.
        refreshAdapterItems()

        // Scrolls to services and opens the services tutorial only when isTutorialShown returns
        // true and the menu contains service 9000002.
        if (viewModel.isTutorialShown() && topServiceItem != null) {
            scrollToServices()
        }
    }

    private fun scrollToServices() {
        // Finds the first grid or horizontal service row among the adapter's current items. A
        // result of -1 means no services are shown, and nothing happens.
        var pos = paymentsAdapter.getItems().indexOfFirst {
            it is ServicesAdapterType || it is HorizontalServiceType
        }
        // The found row is placed at the top of the list with zero offset before the tutorial
        // opens.
        if (pos != -1) {
            ((binding.historyList.layoutManager) as LinearLayoutManager)
                .scrollToPositionWithOffset(pos, 0.dpToPx())
            activity?.run { routing.showServicesTutorial(this) }
        }
    }

    private fun showPaymentsError() {
        // Unlike showPayments, this method also clears the chips section, so favorites and
        // subscriptions are the only other rows left.
        paymentsSection.clear()
        transfersSection.clear()
        chipsSection.clear()
        categoriesSection.clear()
        servicesSection.clear()
        paymentsSection.apply {
            add(sbpHeader)
            add(paymentsError)
        }
        refreshAdapterItems()
    }

    /**
     * Retry action of the payments error row. It shows loading rows and then forces a reload,
     * whose result arrives as PaymentsSuccess or PaymentsError.
     */
    internal fun showPaymentsLoading() {
        paymentsSection.clear()
        transfersSection.clear()
        chipsSection.clear()
        categoriesSection.clear()
        servicesSection.clear()
        paymentsSection.apply {
            add(sbpHeader)
            add(paymentsLoading)
        }
        refreshAdapterItems()
        viewModel.loadPayments(forceRefresh = true)
    }

    /**
     * The run receiver is servicesDelegate itself. The list refreshes only when the counter
     * changes, and the counter is visible only while the grid row sits in servicesSection.
     */
    private fun updateMacroTemplatesCount(count: Int): Unit = servicesDelegate.run {
        if (servicesDelegate.myAddressesCounter != count) {
            servicesDelegate.myAddressesCounter = count
            refreshAdapterItems()
        }
    }

    private fun showSearchFragment() {
        // Adds the search fragment into binding.container and records the transaction on the child
        // back stack under the PaymentsSearchFragment class name.
        childFragmentManager
            .beginTransaction()
            .add(
                binding.container.id,
                menuListFragment as Fragment
            )
            .addToBackStack(PaymentsSearchFragment::class.java.simpleName)
            .commit()
    }

    private fun logUserActivity(itemMenu: ItemMenu) {
        // Logs a tap with the item's menuId as the element id and its id as the value, under the
        // same screen name and tag as the QR scan log.
        viewModel.logUserActivity(
            PaymentsFragment::class.java.simpleName,
            UserActivity().apply {
                action = Action.TAP
                elementType = ElementType.ITEM
                elementId = itemMenu.menuId
                value = itemMenu.id
            },
            "menuservice",
            appLogger
        )
    }

    private fun hasContactsPermissionGranted(): Boolean {
        return PermissionUtils.isPermissionGranted(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        )
    }

    /**
     * Joins the sections in fixed order: favorites, subscriptions, payments, transfers, chips,
     * categories, services. Every section change must end with this call to reach the screen. For
     * example, after showPaymentsLoading it yields the favorites header, the favorites row, the
     * subscriptions row, the SBP header and payments loading.
     */
    private fun refreshAdapterItems() {
        displayedItems.apply {
            clear()
            addAll(favoritesSection)
            addAll(subscriptionsSection)
            addAll(paymentsSection)
            addAll(transfersSection)
            addAll(chipsSection)
            addAll(categoriesSection)
            addAll(servicesSection)
        }
        // The same displayedItems instance is passed on every call.
        paymentsAdapter.updateData(displayedItems)
    }

    private fun setupClickListeners() = binding.run {
        // The back image forwards to the activity's back dispatcher.
        image.setDebouncedClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The placeholder icon reports its own metric and then starts QR through the view model,
        // the same path as the categories header QR action.
        placeholderIcon.setDebouncedClickListener {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.SCAN_QR_IN_SEARCH_FROM_PAYMENTS)
            scanQrCode()
        }
        setupSearchBar()
    }

    private fun setupSearchBar() = binding.searchBar.run {
        // Opening search is reported on a click and again whenever the field gains focus.
        searchBarLayoutBinding?.inputField?.apply {
            setOnClickListener { YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_SEARCH_FROM_PAYMENTS) }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_SEARCH_FROM_PAYMENTS)
            }
        }
        // A null or empty query returns to the list. Any other query switches to search mode and
        // forwards the text to the search fragment on every change.
        setOnSearchQueryChangedListener { query ->
            if (query.isNullOrEmpty()) {
                isSearching = false
                showPaymentsScreen()
            } else {
                isSearching = true
                setSearchMode(true)
                menuListFragment.setSearchQuery(query)
            }
        }
    }

    /**
     * The list and the search container are mutually exclusive: exactly one is visible after each
     * call.
     */
    private fun setSearchMode(isSearchActive: Boolean) = binding.run {
        searchBar.setDefaultMode(!isSearchActive)
        historyList.isVisible = !isSearchActive
        container.isVisible = isSearchActive
    }

    private fun showPaymentsScreen() {
        setSearchMode(false)
        // Leaving search also resets the status bar to white, the same color given to the search
        // fragment.
        ViewUtils.setStatusBarColor4(requireActivity(), R.color.core_white)
    }

    private fun setupRefresh() {
        // Pull to refresh reloads only payments, subscriptions and favorites. SBP recent payments
        // and banners wait for the next onResume. The spinner stops on the first view state that
        // arrives.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadPayments(forceRefresh = true)
            viewModel.loadSubscriptionsStatus(isRefresh = true)
            viewModel.loadFavorites(isRefresh = true)
        }
    }

    private fun checkContactsPermission(): Boolean {
        // Returns the system's rationale flag, not whether the permission is granted.
        return ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS)
    }

    private fun reloadData() {
        // Only asks the view model for the contacts dialog; no data is reloaded here. The dialog
        // appears through the ShowContactsResponseDialog state.
        viewModel.showContactsDialog()
    }

    private fun showPrivacyPolicyDialog(privacyPolicyUrl: String?) {
        // The policy link is put into the text only when a non-empty URL arrived.
        val description = if (!privacyPolicyUrl.isNullOrEmpty())
            getString(R.string.res_0x7f13039d_payments_phone_number_scan_dialog_description_with_url, privacyPolicyUrl)
        else
            getString(R.string.payments_phone_number_scan_dialog_description_without_url)
        // Reuses the generic error dialog with a title, description, two button labels and an
        // image. One callback marks contacts as not granted, and the other starts the permission
        // request.
        routing.genericError(
            null,
            getString(R.string.payments_phone_number_scan_dialog_title),
            description,
            getString(R.string.res_0x7f1306b8_permission_manager_give_new_access),
            getString(R.string.permission_manager_cancel),
            R.drawable.img_lite_user,
            false,
            null,
            null,
            { hasContactsPermission = false },
            null,
            { requestContactsPermission() }
        )
    }

    internal fun requestContactsPermission() {
        // The result only sets the flag and no list refresh happens here. The SBP row's contacts
        // callback changes the next time showPayments handles a PaymentsSuccess.
        permissionDisposable = RxPermissions(requireActivity())
            .request(Manifest.permission.READ_CONTACTS)
            .subscribe { granted -> hasContactsPermission = granted }
    }

    internal fun scanQrCode() {
        viewModel.onOpenQrClicked()
    }

    private fun handleMenuItemClick(itemMenu: ItemMenu) {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.SCAN_NUMBER_FROM_PAYMENTS)
        // Items that are not a ScannableItemMenu, or are not scannable, skip the scanner and open
        // the operation with no extra parameters.
        val scannableMenu = itemMenu as? ScannableItemMenu
        if (scannableMenu?.isScannable == true) {
            scanPhoneNumber(scannableMenu)
        } else {
            openOperation(itemMenu, emptyList())
        }
    }

    fun scanPhoneNumber(itemMenu: ScannableItemMenu) {
        // Cancel does nothing, an error shows its message as a short toast, and success opens the
        // operation with the scanned number.
        mobilePhoneNumberScanner.scanPhoneNumber(requireContext()) { scanResult ->
            when (scanResult) {
                MobilePhoneNumberScanner.Result.Cancel -> Unit
                is MobilePhoneNumberScanner.Result.Error ->
                    Toast.makeText(requireContext(), scanResult.message, Toast.LENGTH_SHORT).show()
                is MobilePhoneNumberScanner.Result.Success -> {
                    // The number, after removeAll("+"), is passed as the account parameter.
                    val account = scanResult.phoneNumber.removeAll("+")
                    openOperation(itemMenu, params = listOf("account" to account))
                }
            }
        }
    }

    internal fun handleLockedItem() {
        // Shared handler for every locked item and lite row; the view model decides what to show.
        viewModel.showLiteUserAccessDenied()
    }

    internal fun openOperation(itemMenu: ItemMenu, params: List<Pair<String, String>> = emptyList()) {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.SBP_FROM_PAYMENTS)
        // A focus hint for the account field is always appended after the caller's params, so a
        // scan yields account followed by focusParam = account.
        val extraParams = params + listOf("focusParam" to "account")
        ActivityUtils.startActivitySafely(
            context,
            LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    OperationWebFragment::class.java,
                    OperationWebFragment.buildArguments(
                        "serviceId",
                        itemMenu.serviceId,
                        null,
                        itemMenu.alias,
                        -0.12,
                        emptyList(),
                        extraParams
                    )
                )
        )
    }

    override fun onItemClick(itemMenu: ItemMenu) {
        // Metrics and activity logging run before the lock check, so locked items are logged too.
        logMenuItemEvent(itemMenu.id)
        marketingLoggingHandler.logMenuItemEvent(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
        logUserActivity(itemMenu)
        if (itemMenu.isLocked) {
            handleLockedItem()
            return
        }
        // Known aliases open their own screens and return. A null, empty or unknown alias falls
        // through to the uiStyle checks below.
        itemMenu.alias?.takeIf { it.isNotEmpty() }?.run {
            when (this) {
                "externalcard" -> {
                    openBindCard()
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
                "esia", "esia_pf" -> {
                    // This branch builds the intent from requireActivity and sets a soft input
                    // mode that resizes the window and keeps the keyboard hidden at start.
                    ActivityUtils.startActivitySafely(
                        context,
                        LeafHolderActivity.IntentBuilder(requireActivity())
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                            .hideActionBar(true)
                            .build(
                                CreateEsiaAccountStandaloneFragment::class.java,
                                CreateEsiaAccountStandaloneFragment.createArgs("")
                            )
                    )
                    return
                }
                "fundraise" -> {
                    routing.openReceipt(0, null)
                    return
                }
                "custom_from_bank_card" -> {
                    // Both p2p branches open the web operation the same way and differ only in the
                    // third argument, fromOther versus fromOwn.
                    OperationWebFragment.start(
                        requireContext(),
                        OperationWebFragment.buildArguments("p2p", null, "fromOther", null)
                    )
                    return
                }
                "custom_to_card", "custom_to_bank_card" -> {
                    OperationWebFragment.start(
                        requireContext(),
                        OperationWebFragment.buildArguments("p2p", null, "fromOwn", null)
                    )
                    return
                }
                "last_operations" -> {
                    // Passes the item's service id under the paymentId key, unlike the serviceId
                    // key used by the other web operations.
                    ActivityUtils.startActivitySafely(
                        context,
                        LeafHolderActivity.IntentBuilder(requireContext())
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .hideActionBar(true)
                            .build(
                                OperationWebFragment::class.java,
                                OperationWebFragment.buildArguments("paymentId", itemMenu.serviceId, null, null)
                            )
                    )
                    return
                }
                "sbpsettings" -> {
                    // Opens the product page for the pay_ips key through the view model, which
                    // answers with ShowProductPage or another state.
                    openIpsTransfer()
                    return
                }
                "p2p-foreign" -> {
                    // Opens an in-app browser with JavaScript enabled, a localized title and a
                    // close button.
                    BrowserActivity.Builder(requireContext())
                        .link("https://www.bank.example/p2p")
                        .jsEnable(true)
                        .title(getString(R.string.sdk_title_global_finance))
                        .needCloseButton(true)
                        .start()
                    return
                }
            }
        }

        // Without a handled alias, WEBVIEW items open the web operation and NATIVE items open the
        // native one. Any other style does nothing beyond the logging above.
        if (itemMenu.uiStyle == TypeUiStyle.WEBVIEW) {
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        OperationWebFragment::class.java,
                        OperationWebFragment.buildArguments("serviceId", itemMenu.serviceId, null, null)
                    )
            )
            return
        }

        if (itemMenu.uiStyle == TypeUiStyle.NATIVE) {
            OperationFragment.start(
                requireContext(),
                itemMenu.serviceId
            )
        }
    }

    internal fun openInvoices() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.INVOICES_FROM_PAYMENTS)
        routing.openInvoices()
    }

    private fun openFavorites() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.FAVORITES_FROM_PAYMENTS)
        routing.openFavorites()
    }

    private fun openIpsTransfer() {
        viewModel.loadProductPage(itemKey = "pay_ips")
    }

    private fun openBindCard() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.BIND_ANOTHER_BANK_CARD)
        viewModel.loadProductPage(itemKey = "ksb")
    }

    internal fun openMorePayments() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.CATEGORIES_MORE_CATEGORIES)
        // Does nothing until a successful menu has been stored in paymentsMenu.
        paymentsMenu?.run {
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        MorePaymentsMenuFragment::class.java,
                        MorePaymentsMenuFragment.createArguments(this)
                    )
            )
        }
    }

    override fun onTemplatesClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.MY_TEMPLATES_FROM_PAYMENTS)
        // Opens favorites when the first favorites entry reported a positive counter, or the
        // latest UpdateTemplates state said so; otherwise opens the templates screen.
        if (hasTemplates) {
            routing.openFavorites()
        } else {
            routing.openTemplates()
        }
    }

    override fun onHistoryClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.HISTORY_FROM_PAYMENTS)
        routing.openHistory()
    }

    override fun onIconClick(sharedView: View, itemMenu: ItemMenu) {
        // Locked items stop here before any logging, unlike in onItemClick.
        if (itemMenu.isLocked) {
            handleLockedItem()
            return
        }

        // Service 9000002 bypasses onItemClick and opens the macro template list directly,
        // reporting its own metric.
        if (itemMenu.serviceId == "9000002") {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.MY_ADDRESSES_FROM_PAYMENTS)
            val intent = LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(MacroTemplateListFragment::class.java, null)
            ActivityUtils.startActivitySafely(context, intent)
            return
        }

        // Items without a service id are logged here and routed as menu events with their id, menu
        // id, name, and an empty subtype when none is set. Items with a service id go through
        // onItemClick, which does its own logging.
        if (itemMenu.serviceId.isNullOrEmpty()) {
            logMenuItemEvent(itemMenu.id)
            marketingLoggingHandler.logMenuItemEvent(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
            routing.openMenuEvent(itemMenu.id, itemMenu.menuId, itemMenu.displayName, itemMenu.eventSubType.orEmpty())
        } else {
            onItemClick(itemMenu)
        }
    }

    override fun onTemplateClick(templateId: String) {
        routing.paymentTemplate(templateId)
    }

    override fun onServiceClick(serviceId: String) {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.LAST_OPERATION_FROM_PAYMENTS)
        routing.openLastOperation(serviceId)
    }

    private fun logMenuItemEvent(id: String) {
        // Maps known ids to metric events; any other id reports nothing.
        when (id) {
            "2000001" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.BY_CARD_NUMBER_FROM_PAYMENTS)
            "2000002" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.BY_REQ_FROM_PAYMENTS)
            "c2" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.CATEGORIES_PUBLIC_SERVICES_FROM_PAYMENTS)
            "c4" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.CATEGORIES_TRANSPORT)
            "c9" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.CATEGORIES_MOBILE_FROM_PAYMENTS)
            "709" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.TO_PB_CLIENT_FROM_PAYMENTS)
            "710" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.BETWEEN_ACCOUNTS_FROM_PAYMENTS)
            "c10" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.CATEGORIES_TELEPHONY_FROM_PAYMENTS)
            "c11" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.CATEGORIES_INTERNET_FROM_PAYMENTS)
            "c12" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.CATEGORIES_GOSUSLUGI_FROM_PAYMENTS)
            "31967" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.FROM_ANOTHER_BANK_FROM_PAYMENTS)
            "c2003" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.TO_ANOTHER_COUNTRY_FROM_PAYMENTS)
            "9000001" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_FUNDRAISING)
            "9000002" -> YandexMetrica.reportMetricEvent(YandexMetricaEvents.MY_ADDRESSES_FROM_PAYMENTS)
        }
    }

    /**
     * Banner taps and closes are passed to the view model unchanged.
     */
    private fun onBannerClick(item: BannerCarouselItemAdapterType) {
        viewModel.onBannerClicked(item)
    }

    private fun onBannerAction(item: BannerCarouselItemAdapterType) {
        viewModel.onBannerClosed(item)
    }

    private fun onChipClick(favoritesWrapper: FavoritesWrapper) {
        // Chip taps report a metric and hand the wrapper to the view model's shared item-click
        // entry.
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.CHIPS_FROM_CATEGORIES)
        viewModel.onItemClicked(favoritesWrapper)
    }

    private fun onSbpLastPaymentClick(item: SbpLastPaymentUiItem) {
        // Recent SBP payments use the same onItemClicked entry as chips, with no metric reported
        // here.
        viewModel.onItemClicked(item)
    }
}
