/*
 * Shows the fast filter chips as a list, creating every row as a FastFilterViewHolder and
 * forwarding the select and disable callbacks into its bind. The isSelfEmployed flag picks one
 * layout for all rows. setItems replaces the list and rebinds everything.
 */
package ru.ralveno.ui.timeline.fastFilterList

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.timeline.databinding.ItemFastFilterBinding
import ru.ralveno.timeline.databinding.SelfEmployedItemFastFilterBinding
import ru.ralveno.utils.extensions.createBinding

class FastFilterAdapter(
    private val selectAction: (FilterItem) -> Unit,
    private val disableAction: (FilterItem) -> Unit,
    private val isSelfEmployed: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<FilterItem> = mutableListOf()

    private fun getItem(position: Int): FilterItem {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FastFilterViewHolder
        // instances.
        val item = getItem(position)
        (holder as FastFilterViewHolder).bind(item, selectAction, disableAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored: the layout depends only on isSelfEmployed, which is fixed at
        // construction.
        return if (isSelfEmployed)
            parent.createBinding(SelfEmployedItemFastFilterBinding::inflate).let { FastFilterViewHolder(it) }
        else parent.createBinding(ItemFastFilterBinding::inflate).let { FastFilterViewHolder(it) }
    }

    fun setItems(items: List<FilterItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
