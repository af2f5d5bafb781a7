/*
 * Binds a showcase section header by copying the item's two texts into the header views. The
 * companion pairs the header view type with a factory that inflates the layout against the parent.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import android.view.ViewGroup
import ru.ralveno.products_showcase.databinding.ItemHeaderTitleBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class HeaderViewHolderDelegate(
    private val binding: ItemHeaderTitleBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ItemHeaderAdapterType>(binding.root) {

    override fun bind(item: ItemHeaderAdapterType) {
        super.bind(item)
        binding.subtitleView.text = item.title
        binding.titleView.text = item.subtitle
    }

    companion object {
        /**
         * Each call of the returned lambda inflates a fresh header binding.
         */
        fun creator(): Pair<Int, (ViewGroup) -> HeaderViewHolderDelegate> {
            return ItemHeaderAdapterType.VIEW_TYPE to { parent -> createViewHolder(parent) }
        }

        private fun createViewHolder(parent: ViewGroup): HeaderViewHolderDelegate {
            val binding = parent.createBinding(ItemHeaderTitleBinding::inflate)
            return HeaderViewHolderDelegate(binding)
        }
    }
}
