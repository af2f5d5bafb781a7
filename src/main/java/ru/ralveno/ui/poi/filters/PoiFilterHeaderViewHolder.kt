/*
 * A RecyclerView holder that shows a single text title taken from PoiFilterHeaderItem. creator
 * pairs the item's VIEW_TYPE with a factory that inflates ItemPoiFilterHeaderBinding, and the
 * holder is built from that binding.
 */
package ru.ralveno.ui.poi.filters

import android.view.ViewGroup
import ru.ralveno.map.databinding.ItemPoiFilterHeaderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class PoiFilterHeaderViewHolder(private val binding: ItemPoiFilterHeaderBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<PoiFilterHeaderViewHolder.PoiFilterHeaderItem>(
        binding.root
    ) {
    override fun bind(item: PoiFilterHeaderViewHolder.PoiFilterHeaderItem) {
        super.bind(item)
        // The whole header string is shown as given, with no resource lookup.
        binding.titleView.setText(item.headerName)
    }

    data class PoiFilterHeaderItem(val headerName: String) : AdapterType {
        override fun viewType(): Int {
            return VIEW_TYPE
        }

        companion object {
            /**
             * Every header item shares this one id, obtained once from AdapterType.nextId().
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }

    companion object {
        fun creator(): Pair<
                Int,
                (ViewGroup) -> PoiFilterHeaderViewHolder
                > {
            return PoiFilterHeaderItem.VIEW_TYPE to { parent ->
                createViewHolder(parent)
            }
        }

        private fun createViewHolder(parent: ViewGroup): PoiFilterHeaderViewHolder {
            val binding = ViewUtil.createBinding(parent, ItemPoiFilterHeaderBinding::inflate)
            return PoiFilterHeaderViewHolder(binding)
        }
    }
}
