/*
 * Binds one horizontal filter chip: bind picks the label from how many values of the wrapped group
 * are active, styles it through updateStyle, and wires taps on the chip and its icon to the click
 * or clear callbacks. updateStyle uses the same active count for background, icon and text colour,
 * so the icon only shows the clear drawable in the case where tapping it clears.
 */
package ru.ralveno.products_showcase.ui.detail.header_filters.adapter.viewholders

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemHorizontalFilterBinding
import ru.ralveno.products_showcase.ui.detail.header_filters.adapter.FilterGroupWrapper
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class FilterViewHolder(
    private val binding: ItemHorizontalFilterBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        filterGroupWrapper: FilterGroupWrapper,
        onFilterClick: (FilterGroup) -> Unit,
        onClearClick: (FilterGroup) -> Unit
    ) {
        // With no active values the group name shows, and with one the value's name shows. With
        // more it is the count plus a plural form of the group's unit: 3 gives "3 " plus the few
        // form, and 7 gives "7 " plus the many form. A missing unit or form falls back to the
        // group name.
        binding.textView.text = when (val activeFiltersCount = filterGroupWrapper.activeFiltersCount) {
            0 -> {
                filterGroupWrapper.filterGroup.name
            }
            1 -> {
                // Takes the first enabled value, scanning filters in order; if none is enabled,
                // the group name is used.
                filterGroupWrapper.filterGroup.filters.firstNotNullOfOrNull {
                    it.values.firstOrNull { filterValue -> filterValue.isEnabled }
                }?.name ?: filterGroupWrapper.filterGroup.name
            }
            in 2..4 -> {
                // count followed by the unit's "few" plural form
                filterGroupWrapper.filterGroup.calculationUnit?.few?.let {
                    "$activeFiltersCount $it"
                } ?: filterGroupWrapper.filterGroup.name
            }
            else -> {
                // count followed by the unit's "many" plural form
                filterGroupWrapper.filterGroup.calculationUnit?.many?.let {
                    "$activeFiltersCount $it"
                } ?: filterGroupWrapper.filterGroup.name
            }
        }

        updateStyle(filterGroupWrapper)

        binding.root.setDebouncedClickListener { onFilterClick(filterGroupWrapper.filterGroup) }

        binding.imageView.setDebouncedClickListener {
            // Clear fires only when the group is clearable and has active values, the same case in
            // which updateStyle shows the clear icon; otherwise the icon acts like the chip
            // itself.
            if (filterGroupWrapper.filterGroup.canClear && filterGroupWrapper.activeFiltersCount > 0) {
                onClearClick(filterGroupWrapper.filterGroup)
            } else {
                onFilterClick(filterGroupWrapper.filterGroup)
            }
        }
    }

    /**
     * Needs only the wrapper, so it can restyle a holder without touching its text or listeners; a
     * positive count selects the highlighted look and zero the default one.
     */
    fun updateStyle(
        filterGroupWrapper: FilterGroupWrapper
    ) {
        val context = binding.root.context

        if (filterGroupWrapper.activeFiltersCount > 0) {
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_filter_selected)
            val iconResId = if (filterGroupWrapper.filterGroup.canClear) {
                R.drawable.ic_filter_clear
            } else {
                R.drawable.ic_filter_selected
            }
            binding.imageView.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.filter_text_selected))
        } else {
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_filter_default)
            binding.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_filter_default))
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.filter_text_default))
        }
    }
}
