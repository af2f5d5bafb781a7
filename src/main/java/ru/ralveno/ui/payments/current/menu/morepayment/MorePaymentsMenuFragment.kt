/*
 * Shows a payments submenu that arrives as a serialized Menu argument, with a search bar above a
 * child search list, and sends taps on menu items to other screens. A host builds the arguments
 * with createArguments and the fragment with newInstance or createFragment. onViewCreated then
 * reads the menu, starts observing the view model and wires up search and scrolling. Typing a
 * query reveals the child search list and forwards the text to it, and clearing the query hides it
 * again. Later PaymentsSuccess states replace the list adapter, and LiteUserActionWithoutAccess
 * states open the lock screen through the injected Routing.
 */
package ru.ralveno.ui.payments.current.menu.morepayment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.FragmentMorePaymentsMenuBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr.QRCodePaymentsFragmentView
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Menu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.TypeUiStyle
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.esia.createesiaaccount.CreateEsiaAccountStandaloneFragment
import ru.ralveno.ui.macrotemplates.list.MacroTemplateListFragment
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.payments.current.mainpayments.PaymentsViewState
import ru.ralveno.ui.payments.current.mainpayments.adapter.TransfersAdapter
import ru.ralveno.ui.payments.current.menu.list.PaymentsMenuListFragment
import ru.ralveno.ui.payments.current.operation.OperationFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PaymentsMarketingLoggingHandler
import ru.ralveno.utils.PaymentsSearchFragment
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.disableAutofill
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

class MorePaymentsMenuFragment : BaseMvvmFragment<FragmentMorePaymentsMenuBinding>(FragmentMorePaymentsMenuBinding::inflate),
    TransfersAdapter.Listener, ColoredStatusBar {

    /**
     * Koin creates this view model lazily; it supplies the observed state and the loadPayments and
     * logActivity calls.
     */
    override val viewModel: MorePaymentsViewModel by viewModel()
    private val marketingLoggingHandler = PaymentsMarketingLoggingHandler()

    /**
     * Set by showSearchFragment, either to an instance restored by the child FragmentManager or to
     * a newly added one; null until then.
     */
    private var searchFragment: PaymentsSearchFragment? = null

    companion object {
        /**
         * Bundle key for the serialized Menu, also passed as an extra argument when a tap is
         * logged.
         */
        const val DATA_MENU = "menu_more_payments"

        fun newInstance(extras: Bundle?): Fragment {
            val fragment = MorePaymentsMenuFragment()
            // Null extras become an empty bundle so requireArguments does not throw; onViewCreated
            // then finds no menu and finishes the activity.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        fun createArguments(menu: Menu): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(DATA_MENU, menu)
            return bundle
        }

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment {
            return newInstance(arguments)
        }
    }

    /**
     * The reloaded menu arrives through the observed state, and the adapter is swapped only on
     * PaymentsSuccess with a non-null payments menu.
     */
    fun reloadMenu() {
        viewModel.loadPayments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        observeViewState()

        // The search list is set up before the menu is checked, so it happens even when the
        // activity is about to be finished.
        showSearchFragment()
        setupSearchBar()

        // A missing key or a value of another type gives null, and the hosting activity is closed
        // because there is nothing to show.
        val menu = requireArguments().getSerializable(DATA_MENU) as? Menu
        if (menu == null) {
            activity?.finish()
            return
        }
        binding.menuList.adapter = MorePaymentsAdapter(menu, this)

        binding.menuList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(-1) is false only when the list rests at its top, so the
                // divider disappears when a scroll state change happens there.
                if (!binding.menuList.canScrollVertically(-1)) {
                    binding.divider.visibility = View.GONE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positive dy means the user scrolled down; the divider then stays visible until a
                // later scroll state change finds the list back at its top.
                if (dy > 0 && binding.divider.visibility == View.GONE) {
                    binding.divider.visibility = View.VISIBLE
                }
            }
        })
        disableAutofill()
    }

    private fun setupSearchBar() {
        // Back closes the whole hosting activity rather than only hiding the search list.
        binding.backButton.setDebouncedClickListener { finishActivity() }
        binding.searchBar.setOnSearchQueryChangedListener { sequence -> onSearchQueryChanged(sequence) }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun onSearchQueryChanged(sequence: CharSequence?) {
        // An empty or null query hides the search list; any other text shows it and passes the
        // query on, each keystroke separately.
        if (sequence.isNullOrEmpty()) {
            hideSearchContainer()
            return
        }

        showSearchContainer()
        // If searchFragment is still null, the call is skipped and the query is not forwarded.
        searchFragment?.setSearchQuery(sequence)
    }

    private fun observeViewState() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view observes again.
        viewModel.state.observe(viewLifecycleOwner) { paymentsViewState -> handleViewState(paymentsViewState) }
    }

    private fun handleViewState(state: PaymentsViewState) {
        // The lock state ends handling for this update: Routing shows the lock screen with the
        // isEbsOpenAccountEnabled flag, and no adapter change follows.
        if (state is PaymentsViewState.LiteUserActionWithoutAccess) {
            val ebsOpenAccountEnabled = state.isEbsOpenAccountEnabled
            routing.showLockForLiteClient(ebsOpenAccountEnabled)
            return
        }


        if (state is PaymentsViewState.PaymentsSuccess) {
            // A null payments menu leaves the current adapter in place; otherwise a new adapter
            // replaces the old one instead of updating it.
            state.menuWrapper.payments?.let {
                binding.menuList.adapter = MorePaymentsAdapter(it, this)
            }
        }
    }

    /**
     * The search list is added once and reused when the view is recreated. It stays hidden until
     * a query is typed.
     */
    private fun showSearchFragment() {
        // After the view is recreated, the child FragmentManager may already hold the search list
        // in searchContainer. Reusing it keeps a second copy from being added.
        val restored = childFragmentManager.findFragmentById(binding.searchContainer.id) as? PaymentsSearchFragment
        if (restored != null) {
            searchFragment = restored
            return
        }
        val fragment = PaymentsMenuListFragment
            .newInstance(PaymentsMenuListFragment.buildHideTitleArgs(isHideTitle = true))
        binding.run {
            searchFragment = fragment
            // The transaction goes on the child back stack under the PaymentsSearchFragment class
            // name.
            childFragmentManager.beginTransaction()
                .add(searchContainer.id, fragment as Fragment)
                .addToBackStack(PaymentsSearchFragment::class.java.simpleName)
                .commit()
        }
    }

    /**
     * Returns a fixed color resource id literal for ColoredStatusBar.
     */
    override fun statusBarColor() = 2131100917

    override fun onItemClick(itemMenu: ItemMenu) {
        // The marketing event and the tap log are both written before the lock check, so taps on
        // locked items are still recorded.
        marketingLoggingHandler.logMenuItemEvent(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
        logItemTap(itemMenu)
        if (itemMenu.isLocked) {
                // For locked items, the view model's showLiteUserRestriction is called and no
                // navigation happens here.
                viewModel.showLiteUserRestriction()
                return
        }
        // Each listed alias opens its own screen and returns. An unlisted or empty alias falls
        // through to routing by uiStyle.
        if (!itemMenu.alias.isNullOrEmpty())
            when ( itemMenu.alias) {
                "fundraise" -> {
                    routing.openReceipt(0, null)
                    return
                }

                "custom_to_card", "custom_to_bank_card" -> {
                    // Both aliases open the same web operation with "fromOwn"; the next branch
                    // differs only by passing "fromOther".
                    OperationWebFragment.start(requireContext(),
                        OperationWebFragment.buildArguments("p2p", null, "fromOwn", null))
                    return
                }

                "custom_from_bank_card" -> {
                    OperationWebFragment.start(requireContext(),
                        OperationWebFragment.buildArguments("p2p", null, "fromOther", null))
                    return
                }

                "p2p-foreign" -> {
                    // Opens a fixed page in the in-app browser with a toolbar, a string-resource
                    // title and a close button.
                    BrowserActivity.Builder(requireContext())
                        .link("https://www.bank.example/p2p")
                        .enableToolbar(true)
                        .title(getString(2132019674))
                        .needCloseButton(true)
                        .start()
                    return
                }

                "last_operations" -> {
                    // Opens the web operation keyed by "paymentId" with the item's serviceId, in a
                    // leaf activity without an action bar.
                    ActivityUtils.startActivitySafely(context,
                        LeafHolderActivity.IntentBuilder(requireContext())
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .hideActionBar(true)
                            .build(OperationWebFragment::class.java, OperationWebFragment.buildArguments(
                                "paymentId", itemMenu.serviceId, null, null))
                    )
                    return
                }

                "qr_code" -> {
                    ActivityUtils.startActivitySafely(context,
                        LeafHolderActivity.IntentBuilder(requireContext())
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .hideActionBar(true)
                            .build(QRCodePaymentsFragmentView::class.java, null)
                    )
                    return
                }

                "esia",
                "esia_pf" -> {
                    // Unlike the other leaf screens, this one is built from requireActivity and
                    // sets soft input to resize with the keyboard initially hidden.
                    ActivityUtils.startActivitySafely(context,
                        LeafHolderActivity.IntentBuilder(requireActivity())
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                            .hideActionBar(true)
                            .build(CreateEsiaAccountStandaloneFragment::class.java,
                                CreateEsiaAccountStandaloneFragment.createArgs(""))
                    )
                    return
                }
            }
        // Example: an item with no matching alias and uiStyle WEBVIEW opens the web operation
        // keyed by "serviceId". Any uiStyle other than WEBVIEW or NATIVE does nothing.
        if (itemMenu.uiStyle == TypeUiStyle.WEBVIEW) {
            ActivityUtils.startActivitySafely(context,
                LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(OperationWebFragment::class.java, OperationWebFragment.buildArguments(
                        "serviceId", itemMenu.serviceId, null, null))
            )
        } else if (itemMenu.uiStyle == TypeUiStyle.NATIVE) {
            OperationFragment.start(requireContext(), itemMenu.serviceId)
        }
    }

    /**
     * The icon path runs the same lock check but logs nothing itself unless it reaches a branch
     * below.
     */
    override fun onIconClick(sharedView: View, itemMenu: ItemMenu) {
        if (itemMenu.isLocked) {
            viewModel.showLiteUserRestriction()
            return
        }
        // Service id of the macro templates list
        if (itemMenu.serviceId == "9000002") {
            ActivityUtils.startActivitySafely(context,
                LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(MacroTemplateListFragment::class.java, null)
            )
        } else if (itemMenu.serviceId != null && itemMenu.serviceId!!.isNotEmpty()) {
            // A non-empty serviceId hands off to onItemClick, which logs the tap and routes by
            // alias or uiStyle. Its lock check passes here because locked items already returned.
            onItemClick(itemMenu)
        } else {
            // Items without a serviceId are treated as menu events: only the marketing event is
            // logged, then Routing receives the ids, display name and event subtype.
            marketingLoggingHandler.logMenuItemEvent(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
            routing.openMenuEvent(itemMenu.id, itemMenu.menuId, itemMenu.displayName, itemMenu.eventSubType.orEmpty())
        }
    }

    private fun showSearchContainer() {
        binding.run {
            searchContainer.visibility = View.VISIBLE
            // hideSearchContainer does not hide the back button, so once shown it stays visible
            // while the view lives.
            backButton.visibility = View.VISIBLE
            // The search bar's enabled flag is toggled in the opposite direction to the
            // container's visibility, here and in hideSearchContainer.
            searchBar.setSearchEnabled(false)
        }
    }

    private fun hideSearchContainer() {
        binding.run {
            searchContainer.visibility = View.GONE
            searchBar.setSearchEnabled(true)
        }
    }

    private fun logItemTap(item: ItemMenu) {
        // Records a TAP on an ITEM, with the item's menuId as the element id and its id as the
        // value.
        val userActivity = UserActivity()
        userActivity.action = Action.TAP
        userActivity.elementType = ElementType.ITEM
        userActivity.elementId = item.menuId
        userActivity.value = item.id
        // The event is logged under PaymentsFragment's class name rather than this class's,
        // together with DATA_MENU and the base fragment's appLogger.
        viewModel.logActivity(
            PaymentsFragment::class.java.simpleName,
            userActivity,
            DATA_MENU,
            appLogger
        )
    }

    /**
     * Koin resolves this lazily on first use, in handleViewState or one of the click handlers.
     */
    private val routing: Routing by inject()
}
