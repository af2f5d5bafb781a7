/*
 * Drives a search screen: it wires a search bar, a results list, a retry card and a back button to
 * the view model, and redraws the screen from the view model's states. Each query change is passed
 * straight to the view model. The `items` and `state` streams both go through `renderState`, so
 * whichever one emits last decides which of the list, the empty text and the top card is visible.
 * Row clicks either go back to the view model (header toggling) or leave the screen through
 * `navController` or `routing`.
 */
package ru.ralveno.deep_search.ui

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.deep_search.adapter.delegate.DeepSearchHeaderAdapterType
import ru.ralveno.deep_search.adapter.delegate.DeepSearchHeaderDelegate
import ru.ralveno.deep_search.adapter.delegate.DeepSearchItemAdapterType
import ru.ralveno.deep_search.adapter.delegate.DeepSearchItemDelegate
import ru.ralveno.deep_search.adapter.delegate.DeepSearchOperationAdapterType
import ru.ralveno.deep_search.adapter.delegate.DeepSearchOperationDelegate
import ru.ralveno.deep_search.adapter.delegate.DeepSearchPlaceholderDelegate
import ru.ralveno.deep_search.adapter.delegate.DeepSearchServiceItemAdapterType
import ru.ralveno.deep_search.adapter.delegate.DeepSearchServiceItemDelegate
import ru.ralveno.deep_search.databinding.FragmentDeepSearchBinding
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class DeepSearchFragment : BaseMvvmFragment<FragmentDeepSearchBinding>(FragmentDeepSearchBinding::inflate) {

    override val viewModel: DeepSearchViewModel by viewModel()

    private val navController by inject<NavController>()
    private val routing by inject<Routing>()

    /**
     * The adapter is built from five delegates, one per row type. Four of them receive a method
     * reference to this fragment's handler, so row clicks land in the handlers further down.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        DeepSearchPlaceholderDelegate.creatorPair(),
        DeepSearchHeaderDelegate.creator(::onHeaderClick),
        DeepSearchItemDelegate.create(::onItemClick),
        DeepSearchServiceItemDelegate.creatorPair(::onServiceItemClick),
        DeepSearchOperationDelegate.creatorPair(::onOperationClick)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        binding.resultsList.adapter = adapter
        // The hint text acts as a clear button: a tap empties the search bar.
        binding.hintText.setDebouncedClickListener { onClearSearchClicked(binding) }
        binding.bottomCard.setDebouncedClickListener(::onRetryClicked)
        binding.backButton.setDebouncedClickListener(::onBackClicked)
        binding.searchBar.setOnSearchQueryChangedListener { onSearchQueryChanged(it) }
        // The retry card calls this same `loadConfig`, so a failed load can be repeated without
        // recreating the fragment.
        viewModel.loadConfig()
        observeData()
    }

    private fun observeData() {
        viewModel.items.observe { onResultStateChanged(it) }
        viewModel.state.observe { onRoutedStateChanged(it) }
    }

    private fun onSearchQueryChanged(query: CharSequence?) {
        // A null or blank query marks the bar as empty. A null query is sent as an empty string,
        // so the view model always gets a non-null value.
        binding.searchBar.setEmpty(query.isNullOrBlank())
        viewModel.submitQuery(query?.toString() ?: "")
    }

    private fun onBackClicked() {
        this.finishActivity()
    }

    private fun onRetryClicked() {
        viewModel.loadConfig()
    }

    private fun onClearSearchClicked(deepSearchBinding: FragmentDeepSearchBinding) {
        deepSearchBinding.searchBar.clearText()
    }

    private fun onResultStateChanged(viewState: DeepSearchViewState) {
        renderState(viewState)
    }

    private fun onRoutedStateChanged(viewState: DeepSearchViewState) {
        renderState(viewState)
    }

    /**
     * Each branch sets all three views it controls, so the result does not depend on the previous
     * state. Only `ShowData` pushes items into the adapter. The other two branches leave the old
     * list in the adapter but hide it.
     */
    private fun renderState(viewState: DeepSearchViewState) {
        when (viewState) {
            is ShowData -> {
                binding.resultsList.show()
                binding.topCard.hide()
                binding.emptyText.hide()
                adapter.submitList(viewState.items)
            }
            NoMoreItemsViewState -> {
                binding.resultsList.hide()
                binding.topCard.hide()
                binding.emptyText.show()
            }
            ErrorViewState -> {
                // On error the typed query is cleared as well, so the search bar starts empty.
                binding.searchBar.clearText()
                binding.resultsList.hide()
                binding.emptyText.hide()
                binding.topCard.show()
            }
        }
    }

    //region On Click Adapter
    private fun onHeaderClick(event: DeepSearchHeaderAdapterType) {
        // The adapter is not changed here. Expanding or collapsing appears only if the view model
        // emits a new list.
        viewModel.toggleHeader(event)
    }

    private fun onItemClick(event: DeepSearchItemAdapterType) {
        navigateToItem(event)
    }

    private fun navigateToItem(event: DeepSearchItemAdapterType) {
        // The item's reference type and parameters are passed to the navigation controller, which
        // picks the destination.
        navController.openReference(event.refType, event.parameters as List<Any>)
    }

    private fun onServiceItemClick(event: DeepSearchServiceItemAdapterType) {
        routing.openServiceDetails(event.serviceIdValue)
    }

    private fun onOperationClick(event: DeepSearchOperationAdapterType) {
        routing.openOperation(event.id)
    }
    //endregion

    companion object {

        /**
         * This returns a bundle with no entries; callers pass it to `createFragment`.
         */
        fun createBundle() = Bundle().apply {

        }

        @JvmStatic
        fun createFragment(bundle: Bundle) =
            DeepSearchFragment().apply {
                // Setting `arguments` keeps the bundle with the fragment when the system recreates
                // it.
                arguments = bundle
            }
    }
}
