/*
 * Shows the user's subscriptions in two lists: filter chips on top and the subscription list
 * below. Both are fed from LiveData in MySubscriptionsViewModel. Menu actions, chip taps and
 * subscription taps are forwarded to the view model, which decides navigation. Filter settings
 * chosen on another screen come back through a fragment result and are passed to applyFilters,
 * which republishes the chips and reloads the list.
 */
package ru.ralveno.subscriptions.presentation.mysubscriptions

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.databinding.SsFragmentMySubscriptionsBinding
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings
import ru.ralveno.subscriptions.presentation.base.BaseSubscriptionFragment
import ru.ralveno.subscriptions.presentation.base.recycler.viewholders.DateViewHolder
import ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders.NotSubscriptionsViewHolder
import ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders.SubscriptionsFilterViewHolder
import ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders.SubscriptionsViewHolder
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter

class MySubscriptionsFragment : BaseSubscriptionFragment<SsFragmentMySubscriptionsBinding>(
    inflate = SsFragmentMySubscriptionsBinding::inflate
), ColoredStatusBar {

    override fun statusBarColor(): Int = R.color.status_bar

    override val viewModel: MySubscriptionsViewModel by viewModel()
    /**
     * Gives the base fragment the same Koin-provided view model instance, so base handling and
     * this screen share one state.
     */
    override val subscriptionsViewModel: MySubscriptionsViewModel get() = viewModel

    private lateinit var subscriptionsView: RecyclerView
    private lateinit var subscriptionFiltersView: RecyclerView

    /**
     * One adapter holds three row kinds: date headers, the empty-state placeholder the view model
     * emits when nothing is found, and subscription rows whose click opens merchant details.
     */
    private val subscriptionsAdapter by HeaderIntellijAdapter(
        DateViewHolder.getHolderFactory(),
        NotSubscriptionsViewHolder.creator,
        SubscriptionsViewHolder.getCreator { viewModel.onSubscriptionClicked(it) }
    )

    private val filtersAdapter by HeaderIntellijAdapter(
        SubscriptionsFilterViewHolder.getCreator { viewModel.onFilterSelected(it) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, so the filter and info actions would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_subscriptions, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unknown menu ids fall through to do nothing. The superclass result is returned in every
        // case.
        when (item.itemId) {
            R.id.action_filter -> viewModel.navigateToFilter()
            R.id.action_info -> viewModel.onFeatureInfoClicked()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerSecond shows the subscription list and recyclerFirst shows the filter chips.
        // Adapters are attached before observing, so the first LiveData emission lands in a list
        // that is already bound.
        subscriptionsView = binding.recyclerSecond
        subscriptionFiltersView = binding.recyclerFirst
        subscriptionsView.adapter = subscriptionsAdapter
        subscriptionFiltersView.adapter = filtersAdapter
        observeSubscriptions()
        listenFilterResult()
        observeFilters()
    }

    private fun observeSubscriptions() {
        viewModel.subscriptionsLiveData.observe(viewLifecycleOwner) { subscriptions ->
            subscriptionsAdapter.submitList(subscriptions)
        }
    }

    private fun listenFilterResult() {
        // The result key must match the one the filter screen sends. If the bundle holds no
        // "filtersData", null is passed on, and applyFilters treats null as "no filters", clearing
        // any previous settings.
        setFragmentResultListener("savedStateFilterSettings") { requestKey, bundle ->
            if (requestKey != "savedStateFilterSettings") return@setFragmentResultListener
            val filtersData =
                bundle.getParcelable<SubscriptionsFilterSettings>("filtersData")
            viewModel.applyFilters(filtersData)
        }
    }

    private fun observeFilters() {
        viewModel.filtersLiveData.observe(viewLifecycleOwner) { filters ->
            filtersAdapter.submitList(filters)
        }
    }

    companion object
}
