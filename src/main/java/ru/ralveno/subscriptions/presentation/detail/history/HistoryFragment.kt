/*
 * Shows a subscription's history as a recycler list, with rows taken from the view model it shares
 * with its parent fragment. onViewCreated attaches the header adapter to recyclerSecond and then
 * starts observing viewState. Each emitted state replaces the adapter's list with state.history.
 * Row clicks go to onItemClicked, which does nothing.
 */
package ru.ralveno.subscriptions.presentation.detail.history

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.databinding.SsFragmentMySubscriptionsBinding
import ru.ralveno.subscriptions.presentation.base.BaseSubscriptionFragment
import ru.ralveno.subscriptions.presentation.base.recycler.viewholders.DateViewHolder
import ru.ralveno.subscriptions.presentation.detail.SubscriptionDetailViewModel
import ru.ralveno.subscriptions.presentation.detail.SubscriptionViewState
import ru.ralveno.subscriptions.presentation.models.SubscriptionsUiItem
import ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders.NotSubscriptionsViewHolder
import ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders.SubscriptionsViewHolder
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter
import ru.ralveno.ui.recyclerview.HeaderRecycler

internal class HistoryFragment :
    BaseSubscriptionFragment<SsFragmentMySubscriptionsBinding>(SsFragmentMySubscriptionsBinding::inflate),
    ColoredStatusBar {

    // View model is shared with the parent fragment
    private val viewModelDelegate = sharedViewModel<SubscriptionDetailViewModel>(
        null,
        { requireNotNull(parentFragment) { "Not parent fragment" } }
    )

    /**
     * Reads through viewModelDelegate, so the parent lookup runs on first access; requireNotNull
     * throws IllegalArgumentException if this fragment has no parent.
     */
    override val subscriptionsViewModel: SubscriptionDetailViewModel by viewModelDelegate

    /**
     * The base class reads this getter, so both properties return the same view model instance.
     */
    override val viewModel: BaseViewModel get() = subscriptionsViewModel

    /**
     * Three holder factories cover date rows, the empty-state row and subscription rows;
     * subscription rows route clicks to onItemClicked.
     */
    private val subscriptionsAdapter: HeaderRecycler<AdapterType> by HeaderIntellijAdapter(
        DateViewHolder.getHolderFactory(),
        NotSubscriptionsViewHolder.creator,
        SubscriptionsViewHolder.getCreator(::onItemClicked)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerSecond.adapter = subscriptionsAdapter
        observeState()
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view registers a fresh observer rather than stacking a second one.
        subscriptionsViewModel.viewState.observe(viewLifecycleOwner, ::renderState)
    }

    private fun renderState(state: SubscriptionViewState) {
        // Each state submits the whole history list, replacing what was shown before.
        subscriptionsAdapter.submitList(state.history)
    }

    private fun onItemClicked(item: SubscriptionsUiItem) {
        //Not nessesary action;
    }

    override fun statusBarColor(): Int = R.color.status_bar_color

    companion object {
        /**
         * Takes no arguments because all data comes from the parent's shared view model.
         */
        fun newInstance(): Fragment = HistoryFragment()
    }
}
