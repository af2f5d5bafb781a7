/*
 * Shows a searchable list of payment menu items from which the user picks what to make a template
 * of, and routes each tap to another screen. The view model's viewState pushes either a new item
 * list into the adapter or an error flag that opens an alert dialog. Taps come back from the
 * adapter through AddTemplateMenuListener into onItemClick, then go through openItem, and finally
 * reach openByUiStyle when no alias matches. A child search fragment is placed once in the search
 * container, and searchFragment keeps it so that typed queries can be forwarded to it.
 */
package ru.ralveno.ui.payments.current.menu.addtemplate

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.FragmentAddTemplateMenuBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr.QRCodePaymentsFragmentView
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.applogger.R
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.TypeUiStyle
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.esia.createesiaaccount.CreateEsiaAccountStandaloneFragment
import ru.ralveno.ui.payments.current.menu.list.PaymentsMenuListFragment
import ru.ralveno.ui.payments.current.operation.OperationFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PaymentsMarketingLoggingHandler
import ru.ralveno.utils.PaymentsSearchFragment
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.disableAutofill
import ru.ralveno.utils.extensions.setFragmentStatusBar

class AddTemplateMenuFragment :
    BaseFragment<FragmentAddTemplateMenuBinding>(FragmentAddTemplateMenuBinding::inflate),
    ColoredStatusBar,
    AddTemplateMenuListener {

    /**
     * Resolved by Koin, its viewState drives the list and the error dialogs, and it also handles
     * locked items and web-style services.
     */
    private val viewModel: AddTemplateViewModel by viewModel()
    private val marketingLoggingHandler = PaymentsMarketingLoggingHandler()
    /**
     * The adapter gets this fragment as its listener, so item taps arrive back in onItemClick.
     */
    private val adapter = AddTemplateAdapter(this)
    /**
     * Set in addMenuListFragment and null before that, so the safe call in onSearchQueryChanged
     * skips forwarding until then.
     */
    private var searchFragment: PaymentsSearchFragment? = null

    override fun statusBarColor(): Int = R.color.mdc_neutral

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newInstance(bundle)

        /**
         * Null extras become an empty Bundle, so arguments is never null for this fragment.
         */
        fun newInstance(extras: Bundle?): Fragment {
            return AddTemplateMenuFragment().apply {
                arguments = extras ?: Bundle()
            }
        }

        fun createArguments(): Bundle {
            return Bundle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewState()
        disableAutofill()
    }

    private fun setupViews() {
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        addMenuListFragment()
        setupSearchView()
        setupScrollListener()
        ViewUtil.setDebouncedClick(binding.paymentsBackButton, action = { closeActivity() })
        binding.listView.adapter = adapter
    }

    private fun closeActivity() {
        activity?.finish()
    }

    private fun addMenuListFragment() {
        // After recreation the child fragment manager already holds the earlier child, so it is
        // reused instead of adding a second one to the same container.
        val existing = childFragmentManager.findFragmentById(binding.paymentsSearchContainer.id) as? PaymentsSearchFragment
        if (existing != null) {
            searchFragment = existing
            return
        }
        // The child is built with its title hidden, and the cast at the add call treats it as a
        // Fragment.
        searchFragment = PaymentsMenuListFragment.newInstance(
            PaymentsMenuListFragment.buildHideTitleArgs(
                isHideTitle = true
            )
        )

        // The transaction is recorded on the child back stack under the simple class name of
        // PaymentsSearchFragment.
        childFragmentManager.beginTransaction()
            .add(binding.paymentsSearchContainer.id, searchFragment as Fragment)
            .addToBackStack(PaymentsSearchFragment::class.java.simpleName)
            .commit()
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is not touched after that.
        viewModel.viewState.observe(viewLifecycleOwner) { handleViewState(it) }
    }

    private fun handleViewState(viewState: AddTemplateViewState) {
        // Only the two state types shown here are handled, and any other AddTemplateViewState is
        // ignored.
        when (viewState) {
            is UpdateMenuItemsViewSate -> {
                adapter.setItems(viewState.items)
            }

            is AlertDialogViewSate -> {
                showErrorDialog(viewState.isFullClient)
            }
        }
    }

    private fun setupScrollListener() {
        binding.listView.addOnScrollListener(
            object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(-1) returning false means the list sits at its top, so
                    // the separator is hidden whenever the scroll state changes there.
                    if (!binding.listView.canScrollVertically(-1)) {
                        binding.separatorBetweenView.visibility = View.INVISIBLE
                    }
                }
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward movement (positive dy) brings the separator back, and
                    // scrolling up leaves it visible until the top is reached.
                    if ((dy > 0)) {
                        if (binding.separatorBetweenView.visibility == View.INVISIBLE) {
                            binding.separatorBetweenView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )
    }

    private fun setupSearchView() {
        binding.searchBar.setOnSearchQueryChangedListener { query -> onSearchQueryChanged(query) }
    }

    private fun onSearchQueryChanged(query: CharSequence?) {
        // A null or empty query hides the container, while any non-empty text shows it and passes
        // the text to the child.
        if (query != null && query.isNotEmpty()) {
            showSearchContainer()
            searchFragment?.setSearchQuery(query)
        } else {
            hideSearchContainer()
        }
    }

    /**
     * isFullClient chooses between two messages shown under the same error title.
     */
    private fun showErrorDialog(isFullClient: Boolean) {
        val fm = DialogFragmentManager.create(requireActivity())
        if (isFullClient) {
            fm.showAlertResources(R.string.mdc__title_alert_error, R.string.linking_currency_service_exception)
        } else {
            fm.showAlertResources(R.string.mdc__title_alert_error, R.string.linking_esia_exception)
        }
    }

    private fun showSearchContainer() {
        binding.paymentsSearchContainer.visibility = View.VISIBLE
        // Showing search also reveals the back button and takes the search bar out of default
        // mode.
        binding.paymentsBackButton.visibility = View.VISIBLE
        binding.searchBar.setDefaultMode(false)
    }

    private fun hideSearchContainer() {
        binding.paymentsSearchContainer.visibility = View.GONE
        binding.searchBar.setDefaultMode(true)
    }

    override fun onItemClick(sharedView: View, itemMenu: ItemMenu) {
        // Locked items never navigate and call openEbsAccount on the view model instead.
        if (itemMenu.isLocked) {
            viewModel.openEbsAccount()
            return
        }
        // Items without a serviceId open another PaymentsMenuListFragment in templated mode, built
        // from the item's id, menuId, name and event subtype, while items that have a serviceId go
        // to openItem.
        when (itemMenu.serviceId) {
            null -> {
                marketingLoggingHandler.logMenuItemEvent(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
                ActivityUtils.startActivitySafely(requireContext(), LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.NONE)
                    .hideActionBar(true)
                    .build(PaymentsMenuListFragment::class.java,
                        PaymentsMenuListFragment.buildTemplatedArgs(
                            itemMenu.id,
                            itemMenu.menuId,
                            itemMenu.getDisplayName(),
                            itemMenu.getEventSubType(),
                            true))
                )
            }
            else -> openItem(itemMenu)
        }
    }

    /**
     * The service event is logged before the lock check, so locked items are logged too, and
     * aliases not listed here fall through to openByUiStyle.
     */
    fun openItem(itemMenu: ItemMenu) {
        val theme = ThemeUtils.getScreenSizeString(requireContext())
        marketingLoggingHandler.logServiceMenuEvent(itemMenu, theme)
        if (itemMenu.isLocked) {
            viewModel.openEbsAccount()
            return
        }
        when (itemMenu.alias) {
            "custom_to_card", "custom_to_bank_card" -> {
                // Both custom card aliases open the same web operation with "p2p" and "fromOwn" in
                // templated mode.
                OperationWebFragment.start(requireContext(), OperationWebFragment.buildArguments("p2p", "fromOwn", null, null, templated = true))
            }
            "qr_code" -> {
                ActivityUtils.startActivitySafely(context, LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(QRCodePaymentsFragmentView::class.java, null)
                )
            }
            "custom_from_bank_card" -> {
                // This is the same web operation as above but with "fromOther".
                OperationWebFragment.start(requireContext(), OperationWebFragment.buildArguments("p2p", "fromOther", null, null, templated = true))
            }
            "p2p-foreign" -> {
                BrowserActivity.Builder(requireContext())
                        .link("https://www.bank.example/p2p")
                        .textZoomEnabled(true)
                        .title(getString(R.string.site_p2p_inner))
                        .start()
            }
            "esia_pf" -> {
                // The soft input mode resizes the window for the keyboard and keeps the keyboard
                // hidden when the screen opens.
                val intent = LeafHolderActivity.IntentBuilder(requireActivity())
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    .hideActionBar(true)
                    .build(CreateEsiaAccountStandaloneFragment::class.java,
                        CreateEsiaAccountStandaloneFragment.createArgs(""))
                ActivityUtils.startActivitySafely(context, intent)
            }
            "esia" -> viewModel.onMenuItemClick(itemMenu)
            else -> openByUiStyle(itemMenu)
        }
    }

    private fun openByUiStyle(itemMenu: ItemMenu) {
        // WEBVIEW items go through the view model and NATIVE items start OperationFragment
        // directly by serviceId, while any other value does nothing.
        when (itemMenu.uiStyle) {
            TypeUiStyle.WEBVIEW -> viewModel.openService(itemMenu)
            TypeUiStyle.NATIVE -> {
                OperationFragment.start(requireContext(), itemMenu.serviceId)
            }
            else -> {}
        }
    }

}
