/*
 * Shows loyalty programs in a two-column grid and opens the one the user picks. The fragment reads
 * its arguments lazily by key and hands them to ServicesViewModel as Koin parameters. The view
 * model's view data drives rendering, and its action data drives navigation through Routing.
 * newArguments writes the same keys that the property delegates read, so those strings must stay
 * in sync. Selecting an item logs an event and passes the item to the view model. The fragment
 * navigates only when actionData emits.
 */
package ru.ralveno.ui.personalservices.allservices.service

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.personalservices.LoyaltyInfo
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.personalservices.databinding.FragmentLoyaltiesBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.personalservices.allservices.service.adapter.ServicesAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.BundleExtractorDelegate

/**
 * Reads a fragment argument by key, falling back to [defaultValue] when it is absent,
 * and fails if the stored value has another type.
 */
private inline fun <reified T> argument(key: String, defaultValue: T? = null) =
    BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(key) ?: defaultValue
        // Null passes this check, so a missing key with no default yields null, which suits only a
        // nullable T.
        if (value != null && value !is T) {
            throw ClassCastException("Property $key has different class type")
        }
        value as T
    }

class ServicesFragment : BaseMvvmFragment<FragmentLoyaltiesBinding>(
    FragmentLoyaltiesBinding::inflate
) {

    /**
     * Falls back to false when the key is absent, as with the empty Bundle that newFragment(null)
     * sets.
     */
    private val isAllLoyalties: Boolean by argument<Boolean>(
        "EXTRA_IS_ALL_LOYALTIES",
        false
    )
    private val agreeId: String? by argument<String?>("EXTRA_AGREE_ID")
    private val connectedDescription: String by argument<String>(
        "EXTRA_CON_DES",
        ""
    )

    /**
     * The parameters are built on first access, after the arguments are attached. Their order here
     * (description, agree id, flag) is the order the view model definition receives them.
     */
    private val viewModelLazy: Lazy<ServicesViewModel> = viewModel {
        buildParametersHolder()
    }

    private val routingLazy: Lazy<Routing> = inject()

    val routing: Routing
        get() = routingLazy.value

    private fun buildParametersHolder(): ParametersHolder = parametersOf(
        connectedDescription, agreeId, isAllLoyalties
    )

    override val viewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppMetricUtils.logEvent("loyalty_showcases_open")
        subscribeViewState()
        subscribeRouteState()
    }

    private fun subscribeViewState() {
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.getViewData().observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }
    }

    private fun subscribeRouteState() {
        viewModel.actionData.observe(viewLifecycleOwner) {
            navigateToRoute(it)
        }
    }

    private fun navigateToRoute(pair: Pair<String, String?>) {
        // The pair's values are forwarded unchanged, with LOYALTIES_MAIN as the source screen.
        routing.routeToLoyalty(pair.first, ScreenName.LOYALTIES_MAIN, pair.second)
    }

    private fun onViewStateChanged(state: ServicesState) {
        renderState(state)
    }

    /**
     * The when is used as an expression, so it must cover every ServicesState subclass, and adding
     * one requires a new branch here.
     */
    private fun renderState(state: ServicesState) =
        when(state) {
            is ShowLoyalties -> {
                showLoyalties(state.connectedDescription, state.loyalties)
            }
        }

    /**
     * Each call builds a fresh layout manager and adapter for the given list.
     */
    private fun showLoyalties(connectedDescription: String, loyalties: List<LoyaltyInfo>) {
        binding.recyclerView.run {
            val lm =
                GridLayoutManager(
                    context, 2
                )
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // This indexes the same list handed to the adapter. With weights [1, 1, 3],
                    // the first two items share a row and the third spans both columns, because
                    // any weight other than 1 takes the full width.
                    return if (loyalties[position].weight == 1)
                        1
                    else
                        2
                }
            }
            layoutManager = lm
            adapter = ServicesAdapter(
                connectedDescription,
                loyalties,
                ::onLoyaltySelected
            )
            // Turning off clipping lets item content draw into the padding and outside child
            // bounds.
            clipToPadding = false
            clipChildren = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val leftRightPadding =
                        CommonUtilities.dpToPx(2f, context)
                    val verticalPadding =
                        CommonUtilities.dpToPx(4f, context)
                    // Each item gets 2dp on both sides and 4dp above and below, so neighbours sit
                    // 4dp apart horizontally and 8dp vertically.
                    outRect.set(leftRightPadding, verticalPadding, leftRightPadding, verticalPadding)
                }
            })
        }
    }

    /**
     * Passed to the adapter as a function reference and called for the tapped item.
     */
    private fun onLoyaltySelected(loyaltyInfo: LoyaltyInfo) {
        AppMetricUtils.logEvent("loyalty_showcases_select")
        viewModel.submitLoyaltyRequest(loyaltyInfo)
    }

    companion object {

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return newFragment(extras)
        }

        fun newFragment(extras: Bundle?): Fragment {
            return ServicesFragment().apply {
                // Null extras become an empty Bundle, so every delegate uses its default.
                arguments = extras ?: Bundle()
            }
        }

        fun newArguments(
            connectedDescription: String,
            isAllLoyalties: Boolean,
            agreeId: String? = null
        ) = Bundle().apply {
            putString("EXTRA_CON_DES", connectedDescription)
            putBoolean("EXTRA_IS_ALL_LOYALTIES", isAllLoyalties)
            // When the agree id is null the key is left out, and agreeId then reads back as null.
            agreeId?.let {
                putString("EXTRA_AGREE_ID", it)
            }
        }
    }
}
