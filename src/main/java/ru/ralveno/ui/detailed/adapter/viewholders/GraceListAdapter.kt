/*
 * Feeds a nested list of grace rows. setItems replaces and redraws the whole list, each item's
 * type picks its holder, and only GraceItem rows are bound with the click listener.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.ui.detailed.model.holders.GraceDetailedItem
import ru.ralveno.ui.detailed.model.holders.GraceItem

internal class GraceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<GraceDetailedItem> = emptyList()
    private var clickListener: ((grace: Double?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    /**
     * The view type is used as an index into Type.values(), so getViewType has to return a valid
     * ordinal.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GraceDetailedItem.Type.values()[viewType].viewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast requires GraceItem's type to create a GraceSumViewHolder, and other rows have
        // nothing to bind. The listener is read when each row is bound.
        if (item is GraceItem) (holder as GraceSumViewHolder).bind(item, clickListener)
    }

    fun setItems(value: List<GraceDetailedItem>) {
        this.items = value
        notifyDataSetChanged()
    }

    fun setClickListener(listener: ((grace: Double?) -> Unit)?) {
        clickListener = listener
    }

}
