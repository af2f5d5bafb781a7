/*
 * Builds view holders for action product placeholder rows. creatorPair pairs the placeholder
 * type's view type with a factory that inflates the placeholder layout against the parent and
 * wraps the binding. There is no bind override, so the row stays as it was inflated.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import android.view.ViewGroup

import ru.ralveno.products_showcase.databinding.ItemActionProductPlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class PlaceholderActionProductDelegate(binding: ItemActionProductPlaceholderBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderActionProductAdapterType>(binding.root) {
    companion object {
        /**
         * Because this is a getter, each read returns a new Pair.
         */
        val creatorPair: Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderActionProductAdapterType>>
                get() = Pair(PlaceholderActionProductAdapterType.viewTypeConstant, ::createViewHolder)

        private fun createViewHolder(parent: ViewGroup): BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderActionProductAdapterType> {
            val binding: ItemActionProductPlaceholderBinding = parent.createBinding(ItemActionProductPlaceholderBinding::inflate)
            return PlaceholderActionProductDelegate(binding)
        }
    }

}
