/*
 * A RecyclerView holder for one named filter switch, bound from a PoiFilterItem carrying an id, an
 * optional icon resource, a title and a checked state. creator pairs the item's VIEW_TYPE with a
 * factory that inflates ItemPoiFilterBinding. Toggling the switch reports the item's id together
 * with the new state to the click callback.
 */
package ru.ralveno.ui.poi.filters

import android.view.ViewGroup
import ru.ralveno.map.databinding.ItemPoiFilterBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.utils.extensions.ViewUtil

class PoiFilterViewHolder(
    private val binding: ItemPoiFilterBinding,
    val click: (String, Boolean) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<PoiFilterViewHolder.PoiFilterItem>(binding.root) {
    override fun bind(item: PoiFilterViewHolder.PoiFilterItem) {
        super.bind(item)
        binding.controlView.setTitle(item.filterName)
        // The icon is set only when iconRes is non-null; when it is null, this bind does not touch
        // the start icon.
        item.iconRes?.let { iconRes ->
            binding.controlView.setStartIcon(iconRes)
        }
        // The listener is detached while isChecked is restored from the item, so that assignment
        // cannot reach the callback from an earlier bind.
        binding.controlView.setOnCheckedChangeListener(null)
        binding.controlView.isChecked = item.isChecked
        binding.controlView.setOnCheckedChangeListener(object : ControlView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
                // Because item is captured on each bind, a recycled view reports the id of the
                // item it currently shows, for example "atm" and true. item.isChecked itself is
                // not updated here.
                click(item.id, isChecked)
            }
        })
    }

    data class PoiFilterItem(
        val id: String,
        val iconRes: Int?,
        val filterName: String,
        var isChecked: Boolean
    ) : AdapterType {
        override fun viewType(): Int {
            return VIEW_TYPE
        }

        companion object {
            val VIEW_TYPE = AdapterType.nextId()
        }
    }

    companion object {
        fun creator(
            click: (String, Boolean) -> Unit
        ): Pair<
                Int,
                (ViewGroup) -> PoiFilterViewHolder
                > {
            return PoiFilterItem.VIEW_TYPE to { parent ->
                createViewHolder(click, parent)
            }
        }

        private fun createViewHolder(
            function: (String, Boolean) -> Unit,
            parent: ViewGroup
        ): PoiFilterViewHolder {
            val binding = ViewUtil.createBinding(parent, ItemPoiFilterBinding::inflate)
            return PoiFilterViewHolder(binding, function)
        }
    }
}
