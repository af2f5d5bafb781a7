/*
 * Shows a subscription's detail information as a recycler list fed by the view model shared with
 * the parent fragment. onViewCreated stores the binding's recycler, attaches a single-holder
 * adapter and then observes viewState. Each state replaces the list with state.detailInfo.
 */
package ru.ralveno.subscriptions.presentation.detail.information

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import ru.ralveno.subscriptions.databinding.SsFragmentSubscriptionDetailInformationBinding
import ru.ralveno.subscriptions.presentation.detail.SubscriptionDetailViewModel
import ru.ralveno.subscriptions.presentation.detail.SubscriptionViewState
import ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders.SubscriptionInformationViewHolder
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter

internal class SubscriptionDetailInformationFragment :
    BaseMvvmFragment<SsFragmentSubscriptionDetailInformationBinding>(
        SsFragmentSubscriptionDetailInformationBinding::inflate
    ) {

    /**
     * This is lateinit and is only assigned in onViewCreated, so reading it before then throws.
     */
    private lateinit var subscriptionDetailInformationView: RecyclerView

    // View model is shared with the parent fragment
    private val viewModelDelegate = sharedViewModel<SubscriptionDetailViewModel>(
        null,
        { requireNotNull(parentFragment) { "Not parent fragment" } }
    )

    /**
     * Reads the delegate on every access; the first read resolves the parent's view model and
     * fails if no parent fragment exists.
     */
    override val viewModel: SubscriptionDetailViewModel get() = viewModelDelegate.value

    /**
     * Only SubscriptionInformationViewHolder is registered, so every row in detailInfo must be one
     * that this holder can bind.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(SubscriptionInformationViewHolder.creator)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionDetailInformationView = binding.recyclerView
        subscriptionDetailInformationView.adapter = adapter
        observeState()
    }

    private fun observeState() {
        viewModel.viewState.observe(viewLifecycleOwner, ::renderState)
    }

    private fun renderState(state: SubscriptionViewState) {
        // The whole detailInfo list replaces the adapter contents on each emitted state.
        this@SubscriptionDetailInformationFragment.adapter.submitList(state.detailInfo)
    }

    companion object {
        /**
         * Has no arguments; content arrives through the parent's shared view model.
         */
        fun newInstance(): Fragment = SubscriptionDetailInformationFragment()
    }
}
