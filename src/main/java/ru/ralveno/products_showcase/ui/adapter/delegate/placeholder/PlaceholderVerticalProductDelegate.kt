/*
 * A view holder for vertical product placeholders that shows an inflated placeholder layout and
 * binds no data. Its companion gives an adapter a pair of the placeholder adapter type's view type
 * id and a factory that inflates the layout into the parent and wraps it.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import android.view.ViewGroup

import kotlin.Pair

import ru.ralveno.products_showcase.databinding.ItemVerticalProductPlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class PlaceholderVerticalProductDelegate(
    binding: ItemVerticalProductPlaceholderBinding,
) : BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderVerticalProductAdapterType>(binding.root) {

    companion object {
        fun getViewTypeCreator(): Pair<Int, (parent: ViewGroup) -> PlaceholderVerticalProductDelegate> {
            // The key comes from the same companion value that viewType() returns, so placeholder
            // items resolve to this creator.
            return PlaceholderVerticalProductAdapterType.getViewTypeId() to ::createViewHolder
        }

        private fun createViewHolder(
            parent: ViewGroup,
        ): PlaceholderVerticalProductDelegate {
            val binding = parent.createBinding(ItemVerticalProductPlaceholderBinding::inflate)

            return PlaceholderVerticalProductDelegate(binding)
        }
    }
}
