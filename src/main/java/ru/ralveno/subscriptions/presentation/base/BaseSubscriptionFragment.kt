/*
 * Base for subscription-screen fragments. Each subclass supplies a view-binding inflater and a
 * BaseSubscriptionsViewModel. Once the view exists, the fragment observes that model's routeState
 * and turns each route into one action: finishing or backing out of the host activity, navigating
 * within the graph with arguments built by the target fragment, or showing a generic error through
 * the injected Routing. Observation is tied to viewLifecycleOwner, so it stops when the view is
 * destroyed.
 */
package ru.ralveno.subscriptions.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.presentation.base.models.SubscriptionsRouteState
import ru.ralveno.subscriptions.presentation.detail.SubscriptionDetailFragment
import ru.ralveno.subscriptions.presentation.filter.SubscriptionsFilterFragment
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing

abstract class BaseSubscriptionFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseMvvmFragment<VB>(inflate), ColoredStatusBar {

    abstract val subscriptionsViewModel: BaseSubscriptionsViewModel

    /**
     * Resolved from Koin lazily, on the first access, which happens when the first Error route
     * arrives.
     */
    private val routing by inject<Routing>()

    override fun statusBarColor(): Int = android.R.color.white

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeRouteState()
    }

    /**
     * Subclasses can override this, but handleRouteState is only reached from here, so an override
     * that skips super leaves routes unhandled.
     */
    protected open fun subscribeRouteState() {
        subscriptionsViewModel.routeState.observe(viewLifecycleOwner) {
            handleRouteState(it)
        }
    }

    private fun handleRouteState(state: SubscriptionsRouteState) {
        // ToBack calls activity.onBackPressed, so in SubscriptionsMainActivity dispatcher
        // callbacks run first, and on the start destination the activity finishes.
        when (state) {
            is SubscriptionsRouteState.Close,
            -> activity?.finish()

            is SubscriptionsRouteState.ToBack -> activity?.onBackPressed()

            is SubscriptionsRouteState.ToMerchantDetail -> {
                // The merchant id and amount are packed by
                // SubscriptionDetailFragment.createArguments. This destination is in the
                // activity's toolbarHiddenIds, so the toolbar is hidden there.
                findNavController().navigate(
                    R.id.merchantDetailDestination,
                    SubscriptionDetailFragment.createArguments(
                        state.merchantId,
                        state.merchantAmount
                    )
                )
            }

            is SubscriptionsRouteState.Error -> {
                val repeatAction = state.repeatAction
                val secondaryAction = state.cancelAction
                val cancelAction = state.cancelAction
                // A null retry or dismiss action becomes an empty lambda, while onCancelAction is
                // passed through exactly as given.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    onRetryAction = repeatAction ?: {},
                    onCancelAction = secondaryAction,
                    onDismissAction = cancelAction ?: {},
                )
            }

            is SubscriptionsRouteState.ToFilter -> {
                // The current filter settings are passed along so the filter screen opens with
                // them.
                findNavController().navigate(
                    R.id.filterDestination,
                    SubscriptionsFilterFragment.createArguments(state.currentFilterSettings)
                )
            }

            is SubscriptionsRouteState.ToSubscriptionFeatureInfo -> {
                findNavController().navigate(R.id.featureInfoDestination)
            }
        }
    }
}
