/*
 * Cashback screen that lists CashBackItem rows and opens the advanced cashback dialog when asked.
 * An EnterLoyalty read from the fragment arguments is passed to the view model as its construction
 * parameter. The view model's items LiveData fills the adapter, and its route-state LiveData
 * drives navigation. Taps on improved-conditions rows are forwarded to viewModel.onItemClick.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.FragmentCashbackBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackAdapter
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem

class CashBackFragment :
    BaseMvvmFragment<FragmentCashbackBinding>(FragmentCashbackBinding::inflate),
    ColoredStatusBar {

    /**
     * The view model is built lazily on first access, and buildParameters throws if the arguments
     * lack the entry that createArguments writes.
     */
    override val viewModel: CashBackViewModel by viewModel { buildParameters() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before observing, because updateItems casts the recycler's
        // adapter to CashBackAdapter.
        setupAdapter()
        observeViewModel()
        observeRouteState()
    }

    private fun setupAdapter() {
        binding.recyclerView.adapter = CashBackAdapter { onImprovedConditionsClick(it) }
    }

    private fun onImprovedConditionsClick(improvedConditions: CashBackItem.ImprovedConditions) {
        viewModel.onItemClick(improvedConditions)
    }

    private fun observeViewModel() {
        viewModel.getItems().observe(viewLifecycleOwner, ::updateItems)
    }

    private fun updateItems(items: List<CashBackItem>) {
        val adapter = binding.recyclerView.adapter as CashBackAdapter
        adapter.setItems(items)
    }

    private fun observeRouteState() {
        viewModel.getRouteState().observe(viewLifecycleOwner, ::handleRouteState)
    }

    private fun handleRouteState(routeState: CashBackRouteState) {
        when (routeState) {
            is CashBackRouteState.RouteToAdvancedCashBack -> {
                with(routeState) {
                    AdvancedCashBackInfoDialog
                        .newInstance(title, description, categories)
                        .show(childFragmentManager, "javaClass")
                }
            }
        }
    }

    private fun buildParameters(): ParametersHolder {
        // Null arguments or a missing entry throw IllegalArgumentException with no message.
        val enterLoyalty = arguments?.getParcelable<EnterLoyalty>(ENTER_LOYALTY)
            ?: throw IllegalArgumentException()
        return parametersOf(enterLoyalty)
    }

    override fun statusBarColor(): Int {
        return R.color.cashback_status_bar
    }

    companion object {
        private const val ENTER_LOYALTY = "enterLoyalty"

        @JvmStatic
        fun createFragment(extras: Bundle?): CashBackFragment {
            // The extras are used as they are, so they need the ENTER_LOYALTY entry that
            // createArguments writes.
            return CashBackFragment().apply { arguments = extras }
        }

        fun createArguments(enterLoyalty: EnterLoyalty): Bundle {
            return Bundle().apply { putParcelable(ENTER_LOYALTY, enterLoyalty) }
        }
    }
}
