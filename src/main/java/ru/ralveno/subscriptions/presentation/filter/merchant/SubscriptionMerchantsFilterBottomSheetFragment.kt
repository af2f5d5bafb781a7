/*
 * Shows a bottom sheet where the user toggles merchants from a given list and then confirms.
 * newInstance stores the list and a result callback in fields, and the list seeds the view model
 * when it is first resolved. Row taps and the reset control go to the view model, whose state
 * stream redraws the rows and swaps the reset and close controls. Done asks the view model to
 * submit, and its selected-merchant stream then dismisses the sheet and hands the result, possibly
 * null, to the callback.
 */
package ru.ralveno.subscriptions.presentation.filter.merchant

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.subscriptions.databinding.SsFragmentSubscriptionsFilterMerchantsBinding
import ru.ralveno.subscriptions.presentation.base.recycler.viewholders.MerchantViewHolder
import ru.ralveno.subscriptions.presentation.models.MerchantUiItem
import ru.ralveno.ui.base.dialog.WrapContentBaseMvvmBottomSheetDialog
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SubscriptionMerchantsFilterBottomSheetFragment :
    WrapContentBaseMvvmBottomSheetDialog<SsFragmentSubscriptionsFilterMerchantsBinding>(
        SsFragmentSubscriptionsFilterMerchantsBinding::inflate
    ) {

    /**
     * Set only by newInstance; reading it before then throws, which matters because the view model
     * factory reads it.
     */
    private lateinit var merchantList: List<MerchantUiItem>
    /**
     * Stays null when the dialog is created any other way, so no result is delivered then.
     */
    private var doneCallback: ((MerchantUiItem?) -> Unit)? = null

    /**
     * Resolved lazily, on first access, with merchantList as its constructor parameter.
     */
    override val viewModel: SubscriptionMerchantsFilterViewModel by viewModel {
        parametersOf(merchantList)
    }

    private val merchantsAdapter: BaseRecyclerViewAdapter<MerchantUiItem> by IntellijAdapter(
        MerchantViewHolder.getHolderFactory(::onMerchantChecked),
    )

    private fun onMerchantChecked(merchant: MerchantUiItem) {
        // Sends the inverse of the state the row was drawn with, so each tap flips that merchant.
        viewModel.setMerchantChecked(merchant.id, checkedState = !merchant.checked)
    }

    private fun onDoneClick() {
        viewModel.submitAction()
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun onResetClick() {
        viewModel.clearAllSelections()
    }

    private fun observeSelectedMerchant() {
        viewModel.selectedMerchantData.observe(viewLifecycleOwner, ::onMerchantSelected)
    }

    private fun onMerchantSelected(item: MerchantUiItem?) {
        // The sheet is dismissed before the callback runs, so the caller acts after it closes.
        dismiss()
        doneCallback?.invoke(item)
    }

    private fun renderState(state: SubscriptionMerchantsFilterUiState) {
        merchantsAdapter.submitList(state.data)
        // Rebinds every row after the new list is handed over.
        merchantsAdapter.notifyDataSetChanged()
        binding.textReset.isVisible = state.resetButtonIsVisible
        // Close is hidden exactly when reset is shown, so only one of the two is visible.
        binding.imgClose.isGone = state.resetButtonIsVisible
    }

    private fun subscribeViewState() {
        viewModel.stateData.observe(viewLifecycleOwner, ::renderState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list and callback passed to newInstance are not saved, so a recreated dialog is closed
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = merchantsAdapter
        binding.buttonDone.setDebouncedClickListener { onDoneClick() }
        binding.imgClose.setDebouncedClickListener { onCloseClick() }
        binding.textReset.setDebouncedClickListener { onResetClick() }

        // Observation starts here, which is also the first view model access.
        subscribeViewState()
        observeSelectedMerchant()
    }

    companion object {
        /**
         * The only path that sets the list and callback the dialog needs.
         */
        fun newInstance(
            merchantList: List<MerchantUiItem>,
            doneCallback: (MerchantUiItem?) -> Unit,
        ) = SubscriptionMerchantsFilterBottomSheetFragment().apply {
            this.merchantList = merchantList
            this.doneCallback = doneCallback
        }
    }
}
