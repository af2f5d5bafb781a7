/*
 * Binds a promo row through the base detail holder, then recolors its subtitle and title.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemDetailPromoBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper

class DetailPromoViewHolder(
    private val binding: ItemDetailPromoBinding,
    onClickAction: (ItemWrapper) -> Unit
) : BaseDetailViewHolder<ItemDetailPromoBinding>(binding, onClickAction) {
    override fun bind(item: ItemWrapper) {
        super.bind(item)
        // The colors are set after super.bind, so they override any text color the base binding
        // applies, and they are reapplied on every bind.
        binding.subtitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.d))
        binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.e))
    }
}
