/*
 * Shows recommended offers in a nested horizontal row. The init block sets a horizontal
 * LinearLayoutManager and 16 dp spacing once per holder. Each bind builds a new
 * PartnerOffersAdapter, fills it with every RecommendedOfferUiModel wrapped as Recommended, and
 * passes the inner items' clicks unchanged to the outer listener.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.partners.databinding.ItemHorizontalRecyclerBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.adapter.PartnerOffersAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.dpToPx

class PartnerRecommendationsParentViewHolder(binding: ItemHorizontalRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {
    private var binding: ItemHorizontalRecyclerBinding = binding
    init {
        // This setup lives in init rather than bind so spacing decorations do not pile up each
        // time the holder is rebound.
        this.binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PartnerRecommendationsParentViewHolder.binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceDividerItemDecoration(this@PartnerRecommendationsParentViewHolder.binding.root.context, RecyclerView.HORIZONTAL, false, 16.dpToPx()))
        }
    }

    fun bind(data: List<RecommendedOfferUiModel>, clickListener: (PartnerOfferListUiModel) -> Unit) {
        // A new adapter on every bind means the inner row holds only the given list, with no items
        // kept from the earlier adapter.
        binding.recyclerView.adapter = PartnerOffersAdapter { item ->
            notifyItemClick(clickListener, item)
        }.apply {
            replaceItems(data.map { PartnerOfferListUiModel.Recommended(data = it) })
        }
    }

    private fun notifyItemClick(function: (PartnerOfferListUiModel) -> Unit, item: PartnerOfferListUiModel) {
        function(item)
    }
}
