/*
 * Shows a searchable list of regions as radio items and passes the chosen region and activities
 * back to the hosting EntryActivity. The view model supplies the region list, the selected items
 * and route events through observed streams. Each list emission goes through bindRegions, which
 * may preselect the activity's pending region once. A selectedItems emission writes the results
 * onto the activity and pops back to X0. The "REGISTER" argument chooses between a toolbar-only
 * layout and a "step 2 of 2" layout with its own next and back buttons.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.region

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.model.response.Activity
import ru.ralveno.model.response.Region
import ru.ralveno.selfemployed.EntryActivity
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FragmentSelfEmployedSelectorRegionBinding
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewHolder
import ru.ralveno.selfemployed.entry.registration.second.Items
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.addTextWatcher
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class SecondStepSelectorRegionFragment : BaseMvvmFragment<FragmentSelfEmployedSelectorRegionBinding>(
    FragmentSelfEmployedSelectorRegionBinding::inflate
) {

    override val viewModel by viewModel<SecondStepSelectorRegionViewModel>()

    /**
     * Set only after a pending region is actually found and selected, so preselection happens at
     * most once per fragment instance and later list emissions do not reselect it.
     */
    private var regionPreselected = false

    private fun onRadioItemSelected(item: RadioButtonItem) {
        viewModel.selectRegion(item)
    }

    private val adapter by IntellijAdapter(
        RadioButtonViewHolder.create(
            click = ::onRadioItemSelected
        ),
        LoaderViewHolder.create()
    )

    private fun bindRegions(items: List<AdapterType>) {
        val empty = items.isEmpty()
        // An empty list, such as a search with no matches, shows the no-result view instead of the
        // list.
        binding.viewNoResult.isVisible = empty
        binding.regions.isVisible = !empty
        // Preselect the region already stored in the activity, only once
        if (! regionPreselected) {
            val region = (activity as EntryActivity).pendingRegion
            if (region != null) {
                // Matches by the item id's string form against oktmo, e.g. id 45000000 matches
                // "45000000"; if the current list lacks it, the next emission tries again.
                val matchingRadio = items.firstOrNull { item ->
                    item is RadioButtonItem && item.id.toString() == region.oktmo
                }
                if (matchingRadio != null) {
                    viewModel.selectRegion(matchingRadio as RadioButtonItem)
                    regionPreselected = true
                }
            }
        }
        // The list is submitted after any preselection request has been sent to the view model.
        adapter.submitList(items)
    }

    private fun applySelection(items: Items) {
        // An id of "0" is treated as no region, so the activity receives null.
        val selectedRegion = items.region.id.takeIf { it != "0" }?.let {
            Region(items.region.id, items.region.title)
        }
        (activity as EntryActivity).selectedList =
            items.vids.map {
                Activity(it.id.toInt(), it.title)
            }.takeIf { it.isNotEmpty() }
        (activity as EntryActivity).selectedRegion = selectedRegion
        viewModel.reloadRegions()
        // Pops back to X0 and keeps X0 on the stack.
        findNavController().popBackStack(R.id.X0, false)
    }

    private fun observeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner, Observer(::handleRouteState))
    }

    /**
     * Exhaustive over the sealed interface, so adding a route state requires a new branch here.
     */
    private fun handleRouteState(state: SecondStepSelectorRegionRouteState) = when (state) {
        SecondStepSelectorRegionRouteState.ToBack -> navigateBackOnAccept()
    }

    private fun navigateBackOnAccept() {
        findNavController().popBackStack()
    }

    private fun onCloseClicked() {
        viewModel.onBackPressed()
    }

    private fun navigateToNextStep() {
        findNavController().popBackStack(R.id.X0, false)
    }

    private fun navigateToNextStepOnClose() {
        findNavController().popBackStack(R.id.X0, false)
    }

    /**
     * Enabled from creation, so system back always goes to the view model instead of the default
     * pop.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    private fun onNextClicked() {
        viewModel.loadSelectedItems()
    }

    private fun navigateUp() {
        findNavController().popBackStack()
    }

    private fun observeData() {
        viewModel.regionList.observe { bindRegions(it as List<AdapterType>) }
        viewModel.selectedItems.observe(::applySelection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // With no arguments or no "REGISTER" key, the register flow is used.
        val isOnRegisterFlow = arguments?.getBoolean("REGISTER", true) ?: true
        observeData()
        observeRouteState()

        binding.toolbar.run {
            // Register flow: accept pops one screen, close is handled by the view model, and the
            // step header is hidden.
            if (isOnRegisterFlow) {
                acceptButton.setDebouncedClickListener {
                    navigateBackOnAccept()
                }
                closeButton.setDebouncedClickListener {
                    onCloseClicked()
                }
                thirdText.text = getString(R.string.J)
                secondText.text = getString(R.string.k0)
                binding.stepConstraint.hide()
            } else {
                acceptButton.setDebouncedClickListener {
                    navigateToNextStep()
                }
                closeButton.setDebouncedClickListener {
                    navigateToNextStepOnClose()
                }
                binding.stepConstraint.show()
                // The accept button is hidden here, though it is still given a listener that pops
                // to X0.
                acceptButton.hide()
                binding.titleText.text = "Шаг 2 из 2"
                binding.progressBar.progress = 2
                binding.nextButton.setDebouncedClickListener {
                    onNextClicked()
                }
                binding.backButton.setDebouncedClickListener {
                    navigateUp()
                }
            }
        }

        binding.regions.setHasFixedSize(true)
        binding.regions.adapter = adapter

        // Every text change is filtered by the view model, and the results come back through the
        // regionList observer.
        binding.searchField.addTextWatcher(afterTextChanged = viewModel::filterRegions)
    }

}
