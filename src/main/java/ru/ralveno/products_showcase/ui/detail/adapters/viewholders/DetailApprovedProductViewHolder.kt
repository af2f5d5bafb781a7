/*
 * Holder for the approved-product layout: approval binding comes from
 * BaseApprovedDetailViewHolder. It overrides backgroundDrawableRes so the item's background color
 * is applied to a different drawable.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemDetailProductApprovedBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper

class DetailApprovedProductViewHolder(
    private val binding: ItemDetailProductApprovedBinding,
    onClickAction: (item: ItemWrapper) -> Unit
) :
    BaseApprovedDetailViewHolder<ItemDetailProductApprovedBinding>(binding, onClickAction) {

    override val backgroundDrawableRes: Int
        get() = R.drawable.a
}
