/*
 * Shows a list of categories as a nested horizontal row. The holder sets up its inner RecyclerView
 * once. Each bind then wraps every CategoryUiModel as a CategorySquare item and hands the list to
 * a fresh PartnerOffersAdapter, whose item clicks go unchanged to the outer listener.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.partners.databinding.ItemHorizontalRecyclerBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.adapter.PartnerOffersAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.dpToPx

class PartnerCategoriesParentViewHolder(private val binding: ItemHorizontalRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The layout manager and the 14 dp spacing are set once per holder here; doing this in bind
     * would add another decoration on every rebind.
     */
    init {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceDividerItemDecoration(itemView.context, RecyclerView.HORIZONTAL, false, 14.dpToPx()))
        }
    }

    fun bind(data: List<CategoryUiModel>, clickListener: (PartnerOfferListUiModel) -> Unit) {
        binding.recyclerView.adapter = PartnerOffersAdapter { item ->
            notifyItemClick(clickListener, item)
        }.apply {
            replaceItems(data.map { PartnerOfferListUiModel.CategorySquare(data = it) })
        }
    }

    private fun notifyItemClick(function: (PartnerOfferListUiModel) -> Unit, item: PartnerOfferListUiModel) {
        function(item)
    }
}
