/*
 * Holder for the approved-card layout; it adds nothing of its own, so both the approval block and
 * the default background come from BaseApprovedDetailViewHolder.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import ru.ralveno.products_showcase.databinding.ItemDetailCardApprovedBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper

class DetailApprovedCardViewHolder(
    private val binding: ItemDetailCardApprovedBinding,
    onClickAction: (item: ItemWrapper) -> Unit
) :
    BaseApprovedDetailViewHolder<ItemDetailCardApprovedBinding>(binding, onClickAction)
