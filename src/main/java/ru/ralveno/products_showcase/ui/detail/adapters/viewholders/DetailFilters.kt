/*
 * Factory for the horizontal filter strip row: it inflates ItemHorizontalFiltersBinding and hands
 * both the click and the clear callbacks to FilterListViewHolder. Unlike the item factories, it is
 * typed on FilterGroup rather than ItemWrapper.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.products_showcase.databinding.ItemHorizontalFiltersBinding
import ru.ralveno.utils.extensions.createBinding

object DetailFilters : ViewType<FilterGroup>() {
    fun createViewHolder(
        viewGroup: ViewGroup,
        onClickAction: (FilterGroup) -> Unit,
        onClearClickAction: (FilterGroup) -> Unit,
    ): RecyclerView.ViewHolder {
        val binding = viewGroup.createBinding(ItemHorizontalFiltersBinding::inflate)

        return FilterListViewHolder(binding, onClickAction, onClearClickAction)
    }
}
