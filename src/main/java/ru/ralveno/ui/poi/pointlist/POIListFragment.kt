/*
 * Shows a list of points and an address search box, and turns each state from the view model into
 * one UI action. Loading starts in onCreate, and results arrive through viewData, which is
 * observed once the view exists. Typed text goes to the view model as a search query. Chosen
 * search results and tapped points go back to the view model, which answers with new states. The
 * search results list is visible only while the input has focus. The text watcher is detached
 * while the view model's address is written, so that write does not start a new search.
 */
package ru.ralveno.ui.poi.pointlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.map.databinding.FragmentPoiListBinding
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.poi.viewholders.POIViewHolder
import ru.ralveno.ui.poi.viewholders.SearchResultViewHolder
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.setVisible

internal class POIListFragment : BaseMvvmFragment<FragmentPoiListBinding>(
    FragmentPoiListBinding::inflate
), FragmentBackPressed {

    override val viewModel by viewModel<POIListViewModel>()
    private val routing by inject<Routing>()
    /**
     * The point list and the search results each have their own adapter, and each is bound to a
     * different click handler.
     */
    private val pointsAdapter by IntellijAdapter(
        POIViewHolder.creator(::onItemClick)
    )

    private val searchAdapter by IntellijAdapter(
        SearchResultViewHolder.creator(::onClickSearchResult)
    )

    private val inputSearchTextWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Runs after every edit, including clearing the field, and sends the whole current text; a
        // null editable is sent as a null query.
        override fun afterTextChanged(editable: Editable?) {
            viewModel.searchAddress(query = editable?.toString())
        }
    }

    companion object

    /**
     * Read from the "scenario_type" argument, null when absent, and passed unchanged to routing
     * when a point's details are opened.
     */
    private val scenarioType by argument<ScenarioType?>("scenario_type", null)

    /**
     * The press is consumed only to take focus from a focused search input, which also hides the
     * results list through the focus observer; otherwise false leaves the press unhandled here.
     */
    override fun onBackPressed(): Boolean {
        return if (binding.searchInput.editText.isFocused) {
            binding.searchInput.clearEditFocus()
            true
        } else {
            false
        }
    }

    /**
     * Home presses are never consumed by this fragment.
     */
    override fun onHomePressed(): Boolean = false

    /**
     * Runs after the viewData observer has been registered in onViewCreated.
     */
    private fun initViews() {
        binding.listView.adapter = pointsAdapter
        binding.recyclerSearchList.adapter = searchAdapter
        binding.searchInput.run {
            // A single line stops the search text from wrapping onto extra lines.
            editText.setSingleLine(true)
            editText.addTextChangedListener(inputSearchTextWatcher)
            // The search results list is shown only while the input has focus
            editTextFocusState.observe(viewLifecycleOwner) {
                binding.recyclerSearchList.setVisible(it.hasFocus)
            }
        }
    }

    private fun onClickSearchResult(addressModel: AddressModel) {
        viewModel.selectAddress(addressModel)
    }

    private fun onItemClick(id: String) {
        viewModel.openPointDetails(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts once per fragment instance; the point list is delivered through the
        // observed view data when the view exists.
        viewModel.loadSubwayPoints()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            renderState(state = state)
        }
        initViews()
    }

    /**
     * Each state type maps to exactly one action on routing, the adapters or the search input.
     */
    private fun renderState(state: POIListViewState) {
        when (state) {
            is OpenPointDetailedInfo -> routing.openPOIDetails(state.pointDetails, scenarioType)
            is ShowSearchResults -> state.list?.let { searchAdapter.submitList(it) }
            is UpdatePointList -> pointsAdapter.submitList(state.points)

            // ClearFocusSearchInput is a singleton object, so it is matched by equality instead of
            // by type.
            ClearFocusSearchInput -> binding.searchInput.clearEditFocus()

            is SetAddress ->
                binding.searchInput.run {
                    // Detach the watcher so that setting the text does not start a new search
                    editText.removeTextChangedListener(inputSearchTextWatcher)
                    // Without the detach above, this text change would call searchAddress with the
                    // address just chosen.
                    setText(state.address)
                    // The watcher is attached again so the user's later edits still trigger
                    // searches.
                    editText.addTextChangedListener(inputSearchTextWatcher)
                }
        }
    }
}
