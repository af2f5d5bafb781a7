/*
 * Screen where the user ticks point-of-interest filters in four collapsible lists: offices, ATMs,
 * time and operations. Each row click goes straight to a matching view model setter. The view
 * model answers through observed POIFiltersViewState values: one fills all four adapters, others
 * redraw one or all lists, and the last one closes the activity with RESULT_OK. Back actions only
 * ask the view model to save; the activity closes only on FinishWithResult.
 */
package ru.ralveno.ui.poi.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.map.R
import ru.ralveno.map.databinding.FragmentPoiFiltersBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
class POIFiltersFragment : BaseMvvmFragment<FragmentPoiFiltersBinding>(
    FragmentPoiFiltersBinding::inflate
), ColoredStatusBar, FragmentBackPressed {
    companion object {

       @JvmStatic
       fun createFragment(bundle: Bundle) = POIFiltersFragment().apply {
           arguments = bundle
       }

    }

    override val viewModel: POIFiltersViewModel by viewModel()

    private val adapterOffices by IntellijAdapter(
        PoiFilterViewHolder.creator(::onOfficeFilterItemClick)
    )

    private val adapterATM by IntellijAdapter(
        PoiFilterViewHolder.creator(::onAtmFilterItemClick),
    )

    private val adapterTime by IntellijAdapter(
        PoiFilterViewHolder.creator(::onTimeFilterItemClick),
    )

    /**
     * Mixed rows, one creator per row kind; plain and operation rows share one handler, and only
     * this list has the select-all row.
     */
    private val adapterOperations by IntellijAdapter(
        PoiFilterViewHolder.creator(::onOperationFilterItemClick),
        PoiOperationFilterViewHolder.createDelegate(::onOperationFilterItemClick),
        PoiAllCheckedFilterViewHolder.creator(::onAllFilterItemClick),
        PoiFilterHeaderViewHolder.creator(),
    )

    private fun setupViews() {
        with(binding) {
            recyclerOffices.adapter = adapterOffices
            recyclerAtm.adapter = adapterATM
            recyclerTime.adapter = adapterTime
            recyclerOperations.adapter = adapterOperations

            // Only saves here; closing waits for the FinishWithResult state.
            buttonBack.setDebouncedClickListener { handleBack() }
            buttonCollapseOffices.setDebouncedClickListener { toggleOffices(this@with) }
            buttonCollapseAtm.setDebouncedClickListener { toggleAtm(this@with) }
            buttonCollapseTime.setDebouncedClickListener { toggleTime(this@with) }
            buttonCollapseOperations.setDebouncedClickListener { toggleOperations(this@with) }
        }
    }

    private fun handleBack() {
        viewModel.saveFilters()
    }

    /**
     * Same save as the on-screen back button, then returns true without finishing the activity
     * itself.
     */
    override fun onBackPressed(): Boolean {
        viewModel.saveFilters()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are attached before the observer can deliver the first list.
        setupViews()

        viewModel.getViewData().observe(viewLifecycleOwner) {
            renderState(it)
        }

        // Called after observing so the state it produces reaches renderState.
        viewModel.loadFilters()
    }

    override fun onHomePressed(): Boolean = false

    override fun statusBarColor(): Int =
        R.color.status_bar

    // Expanded section: arrow icon turned by 180 degrees
    private fun toggleOffices(binding: FragmentPoiFiltersBinding) {
        with(binding) {
            // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
            recyclerOffices.visibility = if (recyclerOffices.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Reads the visibility just set, so the arrow follows the new state: VISIBLE becomes
            // GONE, giving rotation 0.
            iconOffices.rotation = if (recyclerOffices.visibility == View.VISIBLE) 180f else 0f
        }
    }

    private fun toggleAtm(binding: FragmentPoiFiltersBinding) {
        with(binding) {
            recyclerAtm.visibility = if (recyclerAtm.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            iconAtm.rotation = if (recyclerAtm.visibility == View.VISIBLE) 180f else 0f
        }
    }

    private fun toggleTime(binding: FragmentPoiFiltersBinding) {
        with(binding) {
            recyclerTime.visibility = if (recyclerTime.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            iconTime.rotation = if (recyclerTime.visibility == View.VISIBLE) 180f else 0f
        }
    }

    private fun toggleOperations(binding: FragmentPoiFiltersBinding) {
        with(binding) {
            recyclerOperations.visibility = if (recyclerOperations.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            iconOperations.rotation = if (recyclerOperations.visibility == View.VISIBLE) 180f else 0f
        }
    }

    /**
     * Wired only to the select-all row in the operations list.
     */
    private fun onAllFilterItemClick(isChecked: Boolean) {
        viewModel.setAllChecked(isChecked)
    }

    private fun onAtmFilterItemClick(id: String, isChecked: Boolean) {
        viewModel.setAtmFilterChecked(id, isChecked)
    }

    private fun onOfficeFilterItemClick(id: String, isChecked: Boolean) {
        viewModel.setOfficeFilterChecked(id, isChecked)
    }

    private fun onOperationFilterItemClick(id: String, isChecked: Boolean) {
        viewModel.setOperationChecked(id, isChecked)
    }

    private fun onTimeFilterItemClick(id: String, isChecked: Boolean) {
        viewModel.setTimeFilterChecked(id, isChecked)
    }

    /**
     * Fill states swap in new lists; update states rebind the rows of lists already held.
     */
    private fun renderState(state: POIFiltersViewState) {
        when(state) {
            is FillFilterList -> {
                adapterOffices.submitList(state.officeList)
                adapterATM.submitList(state.atmList)
                adapterTime.submitList(state.timeList)
                adapterOperations.submitList(state.operationList)
            }
            is UpdateFilterList -> {
                // Rebinds positions 0 to itemCount-1 without submitting a new list, so rows redraw
                // from the items the adapter already holds; with 5 items that is positions 0 to 4,
                // and an empty list gives a range of zero.
                adapterOffices.notifyItemRangeChanged(0, adapterOffices.itemCount)
                adapterATM.notifyItemRangeChanged(0, adapterATM.itemCount)
                adapterTime.notifyItemRangeChanged(0, adapterTime.itemCount)
                adapterOperations.notifyItemRangeChanged(0, adapterOperations.itemCount)
            }
            is UpdateOfficeFilterList -> {
                // Single-section variants rebind only their own list.
                adapterOffices.notifyItemRangeChanged(0, adapterOffices.itemCount)
            }
            is UpdateAtmFilterList -> {
                adapterATM.notifyItemRangeChanged(0, adapterATM.itemCount)
            }
            is UpdateTimeFilterList -> {
                adapterTime.notifyItemRangeChanged(0, adapterTime.itemCount)
            }
            is UpdateOperationFilterList -> {
                adapterOperations.notifyItemRangeChanged(0, adapterOperations.itemCount)
            }

            is FinishWithResult -> {
                // The intent is empty, so the caller gets RESULT_OK with no extras.
                val resultIntent = Intent()
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }
    }
}
