/*
 * Shows a loyalty program screen built from an EnterLoyalty and an optional contract id that are
 * read from the fragment arguments. The EnterLoyalty is passed to LoyaltyMainViewModel, whose two
 * LiveData streams drive the screen. stateLiveData fills the toolbar and item list and can open a
 * tutorial. routeState turns each navigation event into a Routing call, some of them logging an
 * analytics event first. List item clicks go back to viewModel.onActionClicked, so actions flow
 * from the view to the view model, then to routeState, then to Routing.
 */
package ru.ralveno.ui.personalservices.loyalties.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.FragmentLoyaltyEnterMainBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyMainAdapter
import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyMainItems
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.isPackageInstalled

class LoyaltyMainFragment :
    BaseMvvmFragment<FragmentLoyaltyEnterMainBinding>(FragmentLoyaltyEnterMainBinding::inflate),
    ColoredStatusBar {

    private val routing: Routing by inject()

    // Required argument: a missing value fails on the cast, a value of another type fails with ClassCastException
    private val enterLoyalty: EnterLoyalty by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(EXTRA_ENTER_LOYALTY)
        if (value != null && value !is EnterLoyalty) {
            throw ClassCastException("Property $EXTRA_ENTER_LOYALTY has different class type")
        }
        value as EnterLoyalty
    }

    // Optional argument: null when absent
    private val contractId: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(EXTRA_CONTRACT_ID)
        if (value != null && value !is String) {
            throw ClassCastException("Property $EXTRA_CONTRACT_ID has different class type")
        }
        value
    }

    /**
     * Koin creates the view model lazily, and the enterLoyalty delegate is read only on first
     * access, so arguments must already be set by then; newFragment sets them right after
     * construction.
     */
    override val viewModel: LoyaltyMainViewModel by viewModel {
        parametersOf(enterLoyalty)
    }

    /**
     * If there is no context, for example when the fragment is detached, the check is not true, so
     * the store page opens instead of the app.
     */
    private fun openApp(packageName: String) {
        if (context?.isPackageInstalled(packageName) == true) {
            routing.openPackageName(packageName)
        } else {
            routing.openAppInStore(packageName)
        }
    }

    private fun showItems(items: List<LoyaltyMainItems>) {
        with(binding.recyclerView) {
            // Each Data state builds a fresh layout manager and adapter, so the whole list is
            // replaced rather than updated in place.
            layoutManager = LinearLayoutManager(context)
            adapter = LoyaltyMainAdapter(items, viewModel::onActionClicked)
        }
    }

    private fun subscribeRouteState() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which keeps
        // the binding and childFragmentManager calls below limited to a live view.
        viewModel.routeState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoyaltyMainRouteState.OpenShop -> {
                    AppMetricUtils.logEvent("main_multibonus_to_shop")
                    routing.webView(
                        url = state.shopLink,
                        title = state.title,
                        needCloseAfterRedirect = false,
                        screenId = "",
                    )
                }

                is LoyaltyMainRouteState.OpenShopLanding -> {
                    routing.openShopLanding(state.loyaltyType)
                }

                is LoyaltyMainRouteState.OpenShopWaiting -> {
                    routing.openShopWaiting(state.loyaltyType)
                }

                is LoyaltyMainRouteState.OpenTimeline -> {
                    routing.openLoyaltyTypeScreen(state.loyaltyType)
                }

                is LoyaltyMainRouteState.OpenWebInBrowser -> {
                    routing.openBrowser(state.url)
                }

                is LoyaltyMainRouteState.OpenWeb -> {
                    routing.webView(
                        url = state.url,
                        title = state.title,
                        needCloseAfterRedirect = false,
                        screenId = "",
                    )
                }

                is LoyaltyMainRouteState.OpenPromo -> {
                    routing.enterLoyalty(
                        enterLoyalty = state.enterLoyalty,
                        isModal = false,
                        header = null,
                        contractId = (state.contractId ?: this.contractId).orEmpty(),
                    )
                }

                is LoyaltyMainRouteState.OpenPromoModal -> {
                    routing.enterLoyalty(
                        enterLoyalty = state.enterLoyalty,
                        isModal = true,
                        header = state.title,
                        contractId = this.contractId.orEmpty(),
                    )
                }

                is LoyaltyMainRouteState.OpenApp -> {
                    openApp(state.packageName)
                }

                is LoyaltyMainRouteState.OpenMultiBonusConversion -> {
                    AppMetricUtils.logEvent("main_multibonus_exchange")
                    routing.openConversionTypes(state.conversionTypes)
                }

                is LoyaltyMainRouteState.OpenMultiBonusConversionToRuble -> {
                    AppMetricUtils.logEvent("main_multibonus_exchange")
                    // This fragment is passed as the target of the result call, and the conversion
                    // type is fixed to FOR_RUBLE.
                    routing.openConversionForResult(
                        fragment = this@LoyaltyMainFragment,
                        conversionInfo = state.conversionInfo,
                        conversionType = LoyaltyConversionType.FOR_RUBLE,
                        requestCode = 341
                    )
                }

                is LoyaltyMainRouteState.OpenConvertError -> {
                    // The retry callback calls back into the view model rather than routing
                    // directly, so a retry goes through the same route-state path again.
                    routing.genericError(childFragmentManager) {
                        viewModel.openConversion()
                    }
                }

                is LoyaltyMainRouteState.OpenCashBack -> {
                    routing.openLoyaltyDetails(state.enterLoyalty)
                }

                is LoyaltyMainRouteState.ErrorConnectingCardToProgram -> {
                    // Retry reconnects using the contract id carried by the error state, not the
                    // fragment argument.
                    this@LoyaltyMainFragment.routing.genericError(
                        childFragmentManager = childFragmentManager,
                        onRetryAction = {
                            viewModel.connectLoyaltyCard(state.contractId)
                        }
                    )
                }
            }
        }
    }

    private fun subscribeViewState() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoyaltyMainState.Data -> {
                    binding.toolbar.run {
                        setTitle(state.header.title)
                        setSubtitle(state.header.hint)
                    }

                    showItems(state.items)

                    // The tutorial opens for every delivered Data state with the flag set. That
                    // includes the latest value LiveData hands to a new observer when the view is
                    // recreated.
                    if (state.showTutorial) {
                        routing.openTutorial()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppMetricUtils.logEvent("main_multibonus_open")

        // Both subscriptions need viewLifecycleOwner, which exists only once the view has been
        // created, so they are made here and not in onCreate.
        subscribeViewState()
        subscribeRouteState()
    }

    override fun statusBarColor(): Int {
        // This returns a colour resource id for ColoredStatusBar, not a resolved colour value.
        return R.color.loyalty_status_bar
    }

    companion object {

        private const val EXTRA_ENTER_LOYALTY = "EXTRA_ENTER_LOYALTY"
        private const val EXTRA_CONTRACT_ID = "EXTRA_CONTRACT_ID"

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newFragment(bundle)
        }

        fun createArguments(enterLoyalty: EnterLoyalty, contractId: String?): Bundle {
            val bundle = Bundle()

            bundle.apply {
                putParcelable(EXTRA_ENTER_LOYALTY, enterLoyalty)
                // The key is written only for a non-null id, so a missing id reads back as null
                // through the contractId delegate.
                contractId?.let {
                    putString(EXTRA_CONTRACT_ID, contractId)
                }
            }

            return bundle
        }

        fun newFragment(extras: Bundle?): Fragment {
            val fragment = LoyaltyMainFragment()
            // Null extras become an empty Bundle, so arguments is never null. In that case
            // EXTRA_ENTER_LOYALTY is missing, and the first read of enterLoyalty throws.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }
}
