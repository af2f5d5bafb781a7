/*
 * Abstract fragment base that inflates a shared root layout and puts the subclass's own layout,
 * built by customLayout, inside its contentFrame. The frame's visibility and a blocking progress
 * dialog follow the view model's loading state. In order: onCreateView creates the root binding,
 * onViewCreated adds the child layout, starts observing, then calls onInitViews and onInitData,
 * and onDestroyView releases the binding.
 */
package ru.ralveno.ui.sparewallet1000

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding

import ru.ralveno.sparewallet1000.databinding.RootSpareWalletFragmentBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

abstract class RootSpareWalletScreen<T : BaseViewModel, VB : ViewBinding>(
    private val customLayout: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseMvvmFragment<VB>(customLayout::invoke) {

    private var _binding: RootSpareWalletFragmentBinding? = null

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    fun requireBinding(): RootSpareWalletFragmentBinding = _binding!!

    private fun onLoadingStateChanged(state: LoadingViewState) {
        if(state == LoadingViewState.BlockedLoading) {
            dialogManager.showProgressDialog(false)
        } else {
            dialogManager.dismissDialog()
        }
        // Content stays hidden in every state except Done, including loading states that show no
        // dialog.
        requireBinding().contentFrame.isGone = state != LoadingViewState.Done
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RootSpareWalletFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootFrame = requireBinding().contentFrame
        // Inflated with rootFrame as parent so its layout params fit, but attached by hand through
        // addView.
        rootFrame.addView(customLayout(LayoutInflater.from(requireContext()), rootFrame, false).root)

        coloringStatusBar(view)
        // Observation starts before the subclass hooks run, so the loading state can be applied
        // from the start.
        viewModel.baseLoadingViewState.observe { onLoadingStateChanged(it) }
        onInitViews()
        onInitData()

    }

    protected open fun onInitViews() {}

    protected open fun onInitData() {}
}
