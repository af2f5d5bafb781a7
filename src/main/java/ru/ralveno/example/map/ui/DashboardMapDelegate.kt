/*
 * Binds one map tile (an icon and two texts) inside a nested list and forwards clicks on the whole
 * tile. createAdapterEntry pairs the item's view type with a factory that inflates the binding, so
 * an adapter can build holders for this type. The click listener is set again on each bind, so it
 * always reports the item currently shown.
 */
package ru.ralveno.example.map.ui

import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ru.ralveno.products.databinding.ItemProductsMapBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DashboardMapDelegate(
    private val binding: ItemProductsMapBinding,
    private val itemClick: (DashboardMapItem) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DashboardMapDelegate.DashboardMapItem>(binding.root) {

    override fun bind(item: DashboardMapItem) {
        itemView.setDebouncedClickListener { itemClick(item) }

        binding.apply {
            // The texts come from string resource ids and the image from a drawable id, all
            // resolved through the item view's context.
            subtitleText.text = itemView.context.getString(item.titleRes)
            titleText.text = itemView.context.getString(item.subtitleRes)
            avatarImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.imageRes))
        }
    }

    data class DashboardMapItem(
        val titleRes: Int,
        val subtitleRes: Int,
        val imageRes: Int,
        val type: DashboardMapType
    ) : AdapterType {
        companion object {
            /**
             * Set once, when the companion object is first used; every DashboardMapItem shares
             * this id, and it must match the key used in createAdapterEntry.
             */
            val viewType: Int = AdapterType.nextId()
        }

        override fun viewType() = viewType
    }

    companion object {
        private fun create(
            itemClick: (DashboardMapItem) -> Unit,
            it: ViewGroup
        ): DashboardMapDelegate {
            return DashboardMapDelegate(
                it.createBinding { inflater, parent, attach ->
                    ItemProductsMapBinding.inflate(
                        inflater,
                        parent,
                        attach
                    )
                },
                itemClick
            )
        }

        /**
         * The factory keeps the click callback, so every holder it creates reports clicks to the
         * same handler.
         */
        fun createAdapterEntry(
            itemClick: (DashboardMapItem) -> Unit,
        ): Pair<Int, (ViewGroup) -> DashboardMapDelegate> {
            return Pair(
                DashboardMapItem.viewType,
                { viewGroup: ViewGroup -> create(itemClick, viewGroup) }
            )
        }
    }
}
