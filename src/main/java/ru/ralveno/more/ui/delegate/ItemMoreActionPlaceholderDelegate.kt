/*
 * Shows the placeholder row for the action block. createDelegatePair maps its VIEW_TYPE to a
 * factory that inflates the placeholder binding.
 */
package ru.ralveno.more.ui.delegate

import android.view.View
import android.view.ViewGroup
import ru.ralveno.more.databinding.ItemMoreActionPlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

/**
 * Заглушка блока действий; видимость разделителя задаёт showDivider
 */
class ItemMoreActionPlaceholderDelegate(
    private val binding: ItemMoreActionPlaceholderBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ItemMoreActionPlaceholderAdapterType>(binding.root) {

    override fun bind(data: ItemMoreActionPlaceholderAdapterType) {
        super.bind(data)
        // GONE removes the view from layout, so it takes no space. Both branches are set on every
        // bind, so a recycled holder never keeps the visibility of the item it showed before.
        binding.placeholderText.visibility = if(data.showDivider) View.VISIBLE else View.GONE
    }

    companion object {
        fun createDelegatePair() = ItemMoreActionPlaceholderAdapterType.VIEW_TYPE to
        { parent: ViewGroup -> createViewHolder(parent) }

        private fun createViewHolder(
            parent: ViewGroup
        ): ItemMoreActionPlaceholderDelegate = ItemMoreActionPlaceholderDelegate(
            binding = parent.createBinding(ItemMoreActionPlaceholderBinding::inflate),
        )
    }
}
