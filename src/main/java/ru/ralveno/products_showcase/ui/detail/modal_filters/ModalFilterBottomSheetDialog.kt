/*
 * Shows the values of one filter group in a bottom sheet and lets the user toggle them. Each click
 * or clear changes isEnabled directly on the FilterValue objects passed in through newInstance,
 * then pushes the group back into ModalFilterAdapter and recomputes the footer. Applying passes
 * the selected catalogue group to onApplyClick and posts its name to the activity-scoped
 * SharedViewModel. The fields are set only by newInstance, before the view is created.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterValue
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterTypeEnum
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.FragmentModalFilterBinding
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.HeaderItemDecoration
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.ModalFilterAdapter
import ru.ralveno.products_showcase.ui.tooltip.TooltipBottomSheetDialog
import ru.ralveno.products_showcase.utils.FilterUtils
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class ModalFilterBottomSheetDialog :
    BaseBottomSheetDialog<FragmentModalFilterBinding>(FragmentModalFilterBinding::inflate) {

    private val adapter = ModalFilterAdapter(
        this::onFilterValueClick,
        this::onTooltipClick,
        this::onClearClick,
        this::onCloseClick
    )

    /**
     * The group the sheet was opened for. anotherGroup is an optional second group, and
     * selectedGroup starts as activeGroup, then follows whichever group owns the last clicked
     * value.
     */
    private var activeGroup: CatalogueGroup? = null
    private var selectedGroup: CatalogueGroup? = null
    private var anotherGroup: CatalogueGroup? = null
    private var filterGroup: FilterGroup? = null
    private var onApplyClick: ((CatalogueGroup) -> Unit)? = null
    private lateinit var viewModel: SharedViewModel

    /**
     * Disables every value of every filter in the current group only; filter groups not held in
     * filterGroup keep their state.
     */
    private fun onClearClick() {
        filterGroup?.filters?.forEach { filter ->
            filter.values.forEach { filterValue ->
                filterValue.isEnabled = false
            }
        }
        filterGroup?.let(adapter::setFilterGroup)
        updateFooter()
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun onFilterValueClick(filterValue: FilterValue) {
        // Chooses a catalogue group whose key equals the clicked value's key, or activeGroup if
        // none does.
        val group = listOf(activeGroup, anotherGroup).find { group ->
            group?.key == filterValue.key
        } ?: activeGroup
        selectedGroup = group

        // Finds the first filter group in that catalogue group that holds a value with the clicked
        // key, skipping groups with no values; if none matches, filterGroup keeps its previous
        // group.
        group?.filterGroups?.firstNotNullOfOrNull { filterGroup1 ->
            val values = filterGroup1.filters
                .flatMap { filter -> filter.values }
                .ifEmpty { return@firstNotNullOfOrNull null }

            filterGroup1.takeIf { values.any { value -> value.key == filterValue.key } }
        }?.let { filterGroup1 ->
            filterGroup = filterGroup1
        }

        filterGroup?.filters?.forEach { filter ->
            filter.values.forEach { value ->
                when (filter.type) {
                    // Checkboxes flip only the clicked value.
                    FilterTypeEnum.CHECKBOXES -> {
                        if (value.key == filterValue.key) {
                            value.isEnabled = !value.isEnabled
                        }
                    }
                    // Radio buttons enable the clicked value and disable the rest of that filter:
                    // if B is on and C is clicked, only C stays on.
                    FilterTypeEnum.RADIO_BUTTON -> {
                        value.isEnabled = value.key == filterValue.key
                    }
                }
            }
        }
        filterGroup?.let(adapter::setFilterGroup)
        updateFooter()
    }

    private fun onTooltipClick(tooltip: Tooltip) {
        TooltipBottomSheetDialog.newInstance(tooltip).show(
            childFragmentManager,
            TooltipBottomSheetDialog::class.java.simpleName
        )
    }

    private fun confirmSelection() {
        this.dismissAllowingStateLoss()

        selectedGroup?.let { catalogueGroup ->
            onApplyClick?.invoke(catalogueGroup)
        }
        selectedGroup?.let { catalogueGroup ->
            viewModel.postText(catalogueGroup.name)
        }
    }

    /**
     * The callback and the posted name both use selectedGroup before the sheet is dismissed; with
     * no selected group, nothing is reported.
     */
    private fun applySelection() {
        selectedGroup?.let { catalogueGroup ->
            onApplyClick?.invoke(catalogueGroup)
            viewModel.postText(catalogueGroup.name)
        }
        this.dismissAllowingStateLoss()
    }

    private fun updateFooter() {
        // The button text uses the item count from FilterUtils for the selected group. A count of
        // 3 gives the plural string formatted with 3, a count of 0 gives the plain apply label,
        // and a null group leaves the text unchanged.
        val activeFiltersCount = selectedGroup?.let { catalogueGroup ->
            FilterUtils.filterItems(catalogueGroup).size
        }

        val foundText = activeFiltersCount?.let { count ->
            if (count > 0) {
                resources.getQuantityString(R.plurals.modal_filter_apply_count, count, count)
            } else {
                this.getString(R.string.modal_filter_apply)
            }
        }

        foundText?.let { text -> binding.button.text = text }

        // Footer visibility follows the adapter's own active count, not the count above. The 88dp
        // bottom padding is added only while the footer container is visible.
        if (adapter.activeFilterCount > 0) {
            binding.recyclerView.setPadding(
                0, 0, 0, dpToPx(88)
            )
            binding.containerLayout.show()
        } else {
            binding.recyclerView.setPadding(
                0, 0, 0, 0
            )
            binding.containerLayout.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance dismisses itself, because the groups and callback live only in
        // fields set by newInstance and are not part of the saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        // Scoped to the activity, so the posted name reaches other screens of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        binding.button.setDebouncedClickListener {
            confirmSelection()
        }

        binding.button.setDebouncedClickListener {
            applySelection()
        }

        binding.recyclerView.addItemDecoration(HeaderItemDecoration(adapter))
        binding.recyclerView.adapter = adapter

        // Fills the list with the group passed to newInstance before the first footer update.
        filterGroup?.let(adapter::setFilterGroup)

        updateFooter()
    }

    companion object {
        /**
         * Sets selectedGroup to activeGroup up front, so applying without any clicks still reports
         * the opened group.
         */
        fun newInstance(
            activeGroup: CatalogueGroup,
            anotherGroup: CatalogueGroup?,
            filterGroup: FilterGroup,
            onApplyClick: (CatalogueGroup) -> Unit
        ) = ModalFilterBottomSheetDialog().apply {
            this.activeGroup = activeGroup
            selectedGroup = this.activeGroup
            this.anotherGroup = anotherGroup
            this.filterGroup = filterGroup
            this.onApplyClick = onApplyClick
        }
    }
}
