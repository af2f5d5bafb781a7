/*
 * Shows a list of bonus conversion options passed in through fragment arguments and hands the
 * user's taps to ConvertTypeViewModel. The companion builds the argument Bundle holding the
 * actions list, and createParameters reads it back as the view model's injection parameter. Once
 * the view exists, two observers run. UI states toggle the progress dialog and fill the
 * RecyclerView, while route states open a URL, start a conversion for a result, or go back. A
 * successful result for CONVERT_CODE finishes the host activity.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.convertroutetypes

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.personalservices.LoyaltyActionPageMenu
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.FragmentLoyaltyConvertTypeBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyMainAdapter
import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyMainItems
import ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders.LoyaltyMainActions
import ru.ralveno.ui.routing.Routing

class ConvertTypeFragment :
    BaseMvvmFragment<FragmentLoyaltyConvertTypeBinding>(
        FragmentLoyaltyConvertTypeBinding::inflate
    ),
    ColoredStatusBar {

    /**
     * The parameter lambda runs on first access of viewModel, so arguments must already be set by
     * then; requireArguments throws IllegalStateException if createFragment was given a null
     * bundle.
     */
    override val viewModel: ConvertTypeViewModel by inject {
        createParameters()
    }

    private val routing: Routing by inject()

    override fun statusBarColor() = R.color.p

    companion object {

        private const val ACTIONS = "actions"

        /**
         * Links the conversion screen started in handleRouteState with the result check in
         * onActivityResult; both must use this same value.
         */
        private const val CONVERT_CODE = 321

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = ConvertTypeFragment().apply {
            arguments = bundle
        }

        fun createArguments(
            conversionTypes: List<LoyaltyActionPageMenu>
        ) = Bundle().apply {
            // The caller's list must really be an ArrayList, because any other List implementation
            // makes this cast throw ClassCastException.
            putParcelableArrayList(ACTIONS, conversionTypes as ArrayList<LoyaltyActionPageMenu>)
        }
    }

    // Passes the actions from the fragment arguments to the view model; they are required.
    @Suppress("DEPRECATION")
    private fun createParameters(): ParametersHolder {
        val bundle = requireArguments()
        val actions = when {
            !bundle.containsKey(ACTIONS) -> null
            // Below API 33 only the untyped getter exists, which is why the deprecation warning is
            // suppressed.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
                bundle.getParcelableArrayList<LoyaltyActionPageMenu>(ACTIONS)
            else -> bundle.getParcelableArrayList(ACTIONS, LoyaltyActionPageMenu::class.java)
        }
        // A missing key gives null here, and requireNotNull then throws IllegalArgumentException.
        return parametersOf(requireNotNull(actions))
    }

    private fun showActions(
        actionTypes: List<LoyaltyMainItems>
    ) {
        // Each call installs a fresh layout manager and adapter, so the new list fully replaces
        // the items shown before.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = LoyaltyMainAdapter(
                items = actionTypes,
                listener = ::handleAction
            )
        }
    }

    private fun handleAction(action: LoyaltyMainActions) {
        // Only plain Action items reach the view model; taps on every other item type are ignored
        // on this screen.
        when (action) {
            is LoyaltyMainActions.Action -> {
                viewModel.onActionClicked(action.action)
            }

            is LoyaltyMainActions.CardItemAction -> Unit
            is LoyaltyMainActions.LoyaltyItemAction -> Unit
            is LoyaltyMainActions.MultiBonusShop ->Unit
            is LoyaltyMainActions.ProgramButton -> Unit
        }
    }

    private fun handleRouteState(state: BonusConvertTypeRouteState) {
        when (state) {

            is BonusConvertTypeRouteState.OpenUrl -> {
                routing.openUrl(state.url)
            }

            is BonusConvertTypeRouteState.OpenConvert -> {
                routing.openConversionForResult(
                    fragment = this,
                    conversionInfo = state.conversionInfo,
                    conversionType = state.conversionType,
                    requestCode = CONVERT_CODE
                )
            }

            // Does nothing if the fragment is no longer attached to an activity.
            BonusConvertTypeRouteState.ToBack -> activity?.onBackPressed()
            BonusConvertTypeRouteState.RoutingError -> Unit
        }
    }

    private fun observeUiState() {
        viewModel.getUiState().observe(viewLifecycleOwner, ::handleUiState)
    }

    private fun handleUiState(state: ConvertTypeUiState) {
        // Every state other than Loading closes the dialog first, so the Error message shown below
        // is not dismissed right after it opens.
        if (state == ConvertTypeUiState.Loading) {
            dialogManager.showProgress()
        } else {
            dialogManager.dismissDialog()
        }

        when (state) {
            is ConvertTypeUiState.Data -> {
                showActions(state.actions)
            }
            ConvertTypeUiState.Empty -> {
                // Clears any earlier list instead of leaving stale options on screen.
                showActions(emptyList())
            }
            ConvertTypeUiState.Error -> {
                dialogManager.showTextMessage("Что-то пошло не так")
            }

            ConvertTypeUiState.Loading -> Unit
        }
    }

    private fun subscribeRouteState() {
        viewModel.getRouteState().observe(viewLifecycleOwner, ::handleRouteState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed conversion leaves the user on this list; only RESULT_OK closes the
        // flow.
        if (requestCode == CONVERT_CODE && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.k)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        observeUiState()
        subscribeRouteState()
    }
}
