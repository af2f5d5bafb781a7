/*
 * Shows a bottom sheet whose text views are filled from each state its view model emits. In
 * onViewCreated, the close icon calls the view model's closeAction, which fires closeEvents. The
 * fragment dismisses itself when that event arrives, so closing from the error dialog takes the
 * same path. Both the state and close observers are tied to the view lifecycle.
 */
package ru.ralveno.subscriptions.presentation.featureinfo

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.subscriptions.databinding.SsFragmentSubscriptionFeatureInfoBinding
import ru.ralveno.ui.base.dialog.WrapContentBaseMvvmBottomSheetDialog
import ru.ralveno.utils.extensions.ViewUtil

class SubscriptionFeatureInfoBottomSheetFragment :
    WrapContentBaseMvvmBottomSheetDialog<SsFragmentSubscriptionFeatureInfoBinding>(SsFragmentSubscriptionFeatureInfoBinding::inflate) {

    companion object {}

    override val viewModel: SubscriptionFeatureInfoViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setOnDebounceClickListener(binding.imgClose) { onCloseClicked() }
        observeCloseEvents()
        subscribeViewState()
    }

    private fun onCloseClicked() {
        viewModel.closeAction()
    }

    private fun observeCloseEvents() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // dismiss is not called on a torn-down view.
        viewModel.closeEvents.observe(viewLifecycleOwner) { dismiss() }
    }

    private fun subscribeViewState() {
        viewModel.state.observe(viewLifecycleOwner) { bindState(it) }
    }

    private fun bindState(state: SubscriptionFeatureInfoViewState) {
        binding.textView4.text = state.generaDescription
        binding.textView6.text = state.dateDescription
        binding.textView5.text = state.periodAmount

        binding.textView2.text = state.dateDescription
        binding.textView1.text = state.totalAmount
    }
}
