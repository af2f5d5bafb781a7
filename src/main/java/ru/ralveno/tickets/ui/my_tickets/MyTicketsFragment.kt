/*
 * Shows the user's ticket orders grouped in categories with a filter bar, or an empty block with a
 * buy-tickets button. The view model pushes states through a LiveData observed in observeData.
 * Each state is posted to the UI thread and either refills both adapters or opens the buy-tickets
 * web page. Filter taps, order deletion and the buy button go back to the view model, while
 * opening an order goes straight to the router. Adapters are attached in onViewCreated before
 * observing starts.
 */
package ru.ralveno.tickets.ui.my_tickets

import android.os.Bundle
import android.view.View

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.tickets.data.CategoryItem
import ru.ralveno.tickets.data.FilterItem
import ru.ralveno.tickets.databinding.FragmentMyTicketsBinding
import ru.ralveno.tickets.ui.my_tickets.filter_adapter.FilterAdapter
import ru.ralveno.tickets.ui.my_tickets.orders_adapter.CategoriesAdapter
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

internal class MyTicketsFragment :
    BaseMvvmFragment<FragmentMyTicketsBinding>(FragmentMyTicketsBinding::inflate) {

    override val viewModel by viewModel<MyTicketsViewModel>()
    private val router: Routing by inject()

    /**
     * Created with the fragment rather than the view, so the same adapter survives view recreation
     * and is attached again in onViewCreated.
     */
    private val filterAdapter = FilterAdapter(this::filterAction)

    private fun filterAction(filterItem: FilterItem) {
        viewModel.onFilterClicked(filterItem)
    }

    private val categoriesAdapter = CategoriesAdapter(
        showEventAction = ::showEventAction, deleteEventAction = ::deleteEventAction
    )

    private fun deleteEventAction(event: MyTicketOrderModel) {
        viewModel.deleteEvent(event)
    }

    private fun onStateChanged(fragment: MyTicketsFragment, state: MyTicketsViewState) {
        fragment.renderState(state)
    }

    private fun showEventAction(event: MyTicketOrderModel) {
        router.ticketOrder(event)
    }

    /**
     * Visibility follows the categories only: with an empty list both recyclers hide and the empty
     * container shows, whatever the filters hold. The button listener is set again on each update.
     */
    private fun showTickets(filterItems: List<FilterItem>, categories: List<CategoryItem>) {
        filterAdapter.setFilters(filterItems)
        categoriesAdapter.setCategories(categories)
        with(binding) {
            filtersRecycler.setVisible(categories.isNotEmpty())
            categoriesRecycler.setVisible(categories.isNotEmpty())
            container.setVisible(categories.isEmpty())
            noTicketsBuyTicketsButton.setDebouncedClickListener {
                buyTickets(this@MyTicketsFragment)
            }
        }
    }

    private fun buyTickets(fragment: MyTicketsFragment) {
        fragment.viewModel.showBuyTickets()
    }

    private fun renderState(viewState: MyTicketsViewState) {
        // If the fragment has no activity at this point, the state is dropped.
        activity?.runOnUiThread {
            applyState(viewState, this)
        }
    }

    /**
     * A ShowBuyTickets state opens its URL through the router's web view.
     */
    private fun applyState(state: MyTicketsViewState, fragment: MyTicketsFragment) {
        when (state) {
            is UpdateTickets -> fragment.showTickets(state.filterItems,state.categories)
            is ShowBuyTickets -> fragment.router.webView(url = state.url, title = "", needCloseAfterRedirect = false, screenId = "", enableToolbar = true)
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.getUpdates().observe(viewLifecycleOwner) {
            onStateChanged(
                this,
                it
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume rather than once at creation.
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.filtersRecycler.adapter = filterAdapter
        binding.categoriesRecycler.adapter = categoriesAdapter
        observeData()
    }


    companion object {
        /**
         * createFragment only delegates to newInstance, and createArguments gives an empty bundle.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): MyTicketsFragment = newInstance(bundle)

        fun newInstance(bundle: Bundle) = MyTicketsFragment().apply {
            arguments = bundle
        }

        fun createArguments(): Bundle = Bundle()
    }
}
