/*
 * Holder for the plain card layout that relies entirely on the binding done in
 * BaseDetailViewHolder.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import ru.ralveno.products_showcase.databinding.ItemDetailCardBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper

class DetailCardViewHolder(binding: ItemDetailCardBinding, onClickAction: (item: ItemWrapper) -> Unit) :
    BaseDetailViewHolder<ItemDetailCardBinding>(binding, onClickAction)
