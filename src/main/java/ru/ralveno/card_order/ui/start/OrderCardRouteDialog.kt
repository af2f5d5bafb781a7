/*
 * Shows the start view model as a dialog and closes it as soon as the view model posts
 * DismissDialog. The key id travels through the fragment arguments: createArguments puts it in a
 * bundle, createFragment attaches that bundle, and the view model gets it as its constructor
 * parameter.
 */
package ru.ralveno.card_order.ui.start

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.card_order.databinding.FragmentOrdercardRouteBinding
import ru.ralveno.ui.base.dialog.BaseMvvmDialogFragment

internal class OrderCardRouteDialog :
    BaseMvvmDialogFragment<FragmentOrdercardRouteBinding>(
        FragmentOrdercardRouteBinding::inflate
    ) {

    /**
     * requireArguments throws if the fragment has no bundle, so build the dialog through
     * createFragment.
     */
    override val viewModel: OrderCardStartViewModel by viewModel { parametersOf(requireArguments().getString("keyId")) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner, ::updateViewState)
    }

    private fun updateViewState(viewState: OrderCardStartViewState) {
        when (viewState) {
            // Allowing state loss lets the dialog close even when the state arrives after the
            // fragment's state was saved.
            DismissDialog -> dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle) = OrderCardRouteDialog().also {
            it.arguments = bundle
        }
        fun createArguments(keyId: String) = Bundle().apply {
            putString("keyId", keyId)
        }
    }
}
