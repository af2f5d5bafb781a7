/*
 * Shows a PropertyViewItem as a chip with its title. Taps are reported through the click callback
 * given to create(), which the returned factory passes into every holder it builds.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import android.view.ViewGroup
import ru.ralveno.selfemployed.databinding.PropertyChipBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class PropertyViewHolder(
    private val binding: PropertyChipBinding,
    private val click: (PropertyViewItem) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<PropertyViewItem>(binding.root) {

    private val titleView = binding.title

    override fun bind(item: PropertyViewItem) {
        super.bind(item)
        titleView.text = item.title
        // The listener is set again on each bind, so a recycled holder reports the item it now
        // shows rather than one bound earlier.
        itemView.setOnClickListener { click(item) }
    }

    companion object {

        private fun createHolder(onClick: (PropertyViewItem) -> Unit, parent: ViewGroup): PropertyViewHolder {
            return PropertyViewHolder(parent.createBinding(PropertyChipBinding::inflate), onClick)
        }

        fun create(click: (PropertyViewItem) -> Unit): Pair<Int, (ViewGroup) -> PropertyViewHolder> {
            return PropertyViewItem.viewType to { parent ->
                createHolder(click, parent)
            }
        }
    }

}
