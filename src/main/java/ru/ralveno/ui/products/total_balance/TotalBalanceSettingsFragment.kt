/*
 * Shows the total-balance settings screen. It reads a parcelable response model from its arguments
 * and hands it to the view model as a creation parameter. It then draws whatever view states the
 * view model emits on separate LiveData streams: list contents with title, save-button state,
 * status dialogs and amounts text. Checkbox callbacks from the list delegates and taps on the
 * action button go back to the view model. Inside onViewCreated, the adapter and observers are set
 * up before refresh is requested.
 */
package ru.ralveno.ui.products.total_balance

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.products.databinding.FragmentTotalBalanceSettingsBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.products.total_balance.dialogs.TotalBalanceSettingsStatusDialog
import ru.ralveno.ui.products.total_balance.groups.currencies.delegate.TotalBalanceCurrenciesGroupDelegate
import ru.ralveno.ui.products.total_balance.groups.default_products.delegate.TotalBalanceDefaultProductsGroupDelegate
import ru.ralveno.ui.products.total_balance.utility_views.additional_header.delegate.TotalBalanceAdditionalHeaderDelegate
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

class TotalBalanceSettingsFragment :
    BaseMvvmFragment<FragmentTotalBalanceSettingsBinding>(FragmentTotalBalanceSettingsBinding::inflate) {

    /**
     * An argument of another type fails with ClassCastException. A missing argument yields null,
     * which fails at the final cast because the property type is non-null.
     */
    private val screenModel: TotalBalanceSettingsResponseModel by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(TOTAL_BALANCE_KEY)
        if (value != null && value !is TotalBalanceSettingsResponseModel) {
            throw ClassCastException("Property $TOTAL_BALANCE_KEY has different class type")
        }
        value as TotalBalanceSettingsResponseModel
    }

    /**
     * Resolved on first access, which reads screenModel, so the fragment's arguments must already
     * be set, as createFragment does.
     */
    override val viewModel: TotalBalanceSettingsViewModel by viewModel {
        parametersOf(screenModel)
    }

    // Callbacks resolve the view model only when invoked, not while the fragment is constructed
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        TotalBalanceDefaultProductsGroupDelegate.creator(
            { item, checked -> viewModel.setItemChecked(item, checked) },
            { group, checked -> viewModel.toggleGroup(group, checked) },
        ),
        TotalBalanceAdditionalHeaderDelegate.creator,
        TotalBalanceCurrenciesGroupDelegate.creator(
            { item, checked -> viewModel.setItemChecked(item, checked) },
            { group, checked -> viewModel.toggleGroup(group, checked) },
        ),
    )

    /**
     * All four observed streams funnel into this one method, and each branch touches only its own
     * part of the screen.
     */
    private fun renderState(viewState: TotalBalanceSettingsViewState) {
        when (viewState) {
            is ShowData -> {
                binding.toolbar.setTitle(viewState.toolbarTitle)
                adapter.submitList(viewState.items)
            }
            is SaveButtonState -> {
                // Enabled and clickable are set together, so a disabled button also ignores taps.
                binding.actionButton.isEnabled = viewState.enabled
                binding.actionButton.isClickable = viewState.enabled
            }
            is ShowStatusDialog -> {
                // The dialog is attached to the child fragment manager, tagged with its class's
                // simple name.
                TotalBalanceSettingsStatusDialog
                    .newInstance(viewState.status)
                    .show(childFragmentManager, TotalBalanceSettingsStatusDialog::class.java.simpleName)
            }
            is ShowAllAmounts -> {
                binding.titleText.text = viewState.text
            }
        }
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner, ::renderState)
        viewModel.saveButton.observe(viewLifecycleOwner, ::renderState)
        // A status already pending when the view is (re)created was shown before, so only newer ones open a dialog.
        val shownStatus = viewModel.statusDialog.value
        // The comparison is by identity, so a fresh status object is shown even if it equals the
        // pending one in content.
        viewModel.statusDialog.observe(viewLifecycleOwner) { state ->
            if (state !== shownStatus) renderState(state)
        }
        viewModel.amounts.observe(viewLifecycleOwner, ::renderState)
    }

    override fun onResume() {
        super.onResume()
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.adapter = adapter
        // Only the middle argument is non-zero: a 16 dp gap converted to pixels for the current
        // screen density.
        val decorator = SpaceBetweenItemDecorator(0, dpToPx(16), 0)
        binding.itemList.addItemDecoration(decorator)

        // Each accepted tap asks the view model to save.
        binding.actionButton.setDebouncedClickListener {
            viewModel.save()
        }
        observeData()
        // Called after the observers are registered, so any states this refresh produces reach
        // renderState.
        viewModel.refresh()
    }

    companion object {

        private const val TOTAL_BALANCE_KEY = "TOTAL_BALANCE_KEY"

        /**
         * Stores the model under the same key that screenModel reads, so the bundle is meant for
         * createFragment.
         */
        fun createArguments(totalBalanceResponse: TotalBalanceSettingsResponseModel): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(TOTAL_BALANCE_KEY, totalBalanceResponse)
            return bundle
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): TotalBalanceSettingsFragment = TotalBalanceSettingsFragment().apply {
            arguments = bundle
        }

    }
}
