/*
 * Feeds a horizontal list of filter groups. updateGroups rebuilds the backing list from a
 * catalogue, wraps each group with its count of enabled values, orders the list and triggers a
 * full refresh. Each bound FilterViewHolder receives its group plus both click callbacks.
 */
package ru.ralveno.products_showcase.ui.detail.header_filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.products_showcase.databinding.ItemHorizontalFilterBinding
import ru.ralveno.products_showcase.ui.detail.header_filters.adapter.viewholders.FilterViewHolder

class FilterAdapter(
    private val onFilterClick: (FilterGroup) -> Unit,
    private val onClearClick: (FilterGroup) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<FilterGroupWrapper> = ArrayList()

    private fun getGroupAt(position: Int) = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only creates FilterViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(getGroupAt(position), onFilterClick, onClearClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterViewHolder(ItemHorizontalFilterBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    fun updateGroups(catalogueGroup: CatalogueGroup) {
        items.clear()

        // A null filterGroups list leaves the adapter empty after the clear.
        catalogueGroup.filterGroups?.forEach { filterGroup ->
            var numberOfFilters = 0
            // Counts enabled values across all filters in the group; filters with values [on, off]
            // and [on] give a count of 2.
            filterGroup.filters.forEach { filter ->
                filter.values.forEach { value ->
                    if (value.isEnabled) {
                        numberOfFilters++
                    }
                }
            }

            items.add(
                FilterGroupWrapper(
                    filterGroup = filterGroup,
                    activeFiltersCount = numberOfFilters
                )
            )
        }
        // Groups with active filters go first
        if (items.size > 1) {
            // The sort is stable and keys on a Boolean, so counts [0, 3, 0, 1] become [3, 1, 0,
            // 0], with the original order kept within each half.
            items.sortByDescending { it.activeFiltersCount > 0 }
        }
        notifyDataSetChanged()
    }
}
