/*
 * A view holder for placeholder offer cards that shows an inflated placeholder layout and binds no
 * data. Its companion pairs the placeholder adapter type's view type constant with a factory, so
 * an adapter can build these holders for that view type.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import android.view.ViewGroup

import kotlin.Pair

import ru.ralveno.products_showcase.databinding.ItemOfferCardPlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class PlaceholderOfferCardDelegate(
    binding: ItemOfferCardPlaceholderBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderOfferCardAdapterType>(binding.root) {

    companion object {
        fun getViewTypeCreator(): Pair<Int, (parent: ViewGroup) -> PlaceholderOfferCardDelegate> {
            return PlaceholderOfferCardAdapterType.viewTypeConstant to ::createViewHolder
        }

        private fun createViewHolder(parent: ViewGroup): PlaceholderOfferCardDelegate {
            // The binding only supplies the root view to the superclass, and the holder keeps no
            // reference to it.
            val binding = parent.createBinding(ItemOfferCardPlaceholderBinding::inflate)

            return PlaceholderOfferCardDelegate(binding)
        }
    }
}
