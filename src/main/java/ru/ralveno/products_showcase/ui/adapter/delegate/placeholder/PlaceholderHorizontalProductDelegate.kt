/*
 * Builds view holders for horizontal product placeholder rows. creatorPair pairs the placeholder
 * type's view type with a factory that inflates the placeholder layout against the parent and
 * wraps the binding. bind is not overridden, so the row stays as inflated.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import android.view.ViewGroup

import ru.ralveno.products_showcase.databinding.ItemHorizontalProductPlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class PlaceholderHorizontalProductDelegate(binding: ItemHorizontalProductPlaceholderBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderHorizontalProductAdapterType>(binding.root) {
    companion object {
        /**
         * Because this is a getter, each read returns a new Pair.
         */
        val creatorPair: Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderHorizontalProductAdapterType>>
                get() = Pair(PlaceholderHorizontalProductAdapterType.viewTypeConstant, ::createViewHolder)

        private fun createViewHolder(parent: ViewGroup): BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderHorizontalProductAdapterType> {
            val binding: ItemHorizontalProductPlaceholderBinding = parent.createBinding(ItemHorizontalProductPlaceholderBinding::inflate)
            return PlaceholderHorizontalProductDelegate(binding)
        }
    }

}
