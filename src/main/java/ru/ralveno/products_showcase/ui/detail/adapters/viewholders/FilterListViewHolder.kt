/*
 * Hosts a horizontal list of filter groups inside one row. Construction wires a FilterAdapter to
 * the filter and clear callbacks and adds a spacing decoration once. showCatalogueGroup later
 * swaps in a catalogue's groups.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemHorizontalFiltersBinding
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.products_showcase.ui.detail.header_filters.adapter.FilterAdapter
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup

class FilterListViewHolder(
    private val binding: ItemHorizontalFiltersBinding,
    onFilterClickAction: (FilterGroup) -> Unit,
    onClearClickAction: (FilterGroup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One adapter lives as long as the holder; each new catalogue replaces its items rather than
     * creating another adapter.
     */
    private val filterAdapter: FilterAdapter = FilterAdapter(
        onFilterClick = onFilterClickAction,
        onClearClick = onClearClickAction
    )

    init {
        binding.root.context?.also { context ->
            with(SpaceDividerItemDecoration(context, RecyclerView.HORIZONTAL, false)) {
                // The divider drawable is applied only when it resolves; the decoration is added
                // either way.
                ContextCompat.getDrawable(context, R.drawable.q)?.also {
                    setDivider(it)
                }
                binding.recyclerView.addItemDecoration(this)
            }
        }
        binding.recyclerView.adapter = filterAdapter
    }

    fun showCatalogueGroup(catalogueGroup: CatalogueGroup) {
        filterAdapter.updateGroups(catalogueGroup)
        // The scroll is reset so a reused row starts at the first group after its data changes.
        binding.recyclerView.scrollToPosition(0)
    }
}
