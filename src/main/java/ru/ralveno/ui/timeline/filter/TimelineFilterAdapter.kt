/*
 * Shows timeline filter items in a RecyclerView: onCreateViewHolder inflates a row binding without
 * attaching it, and onBindViewHolder passes the holder the item's name, its position and the
 * listener that the row's icon click reports to.
 */
package ru.ralveno.ui.timeline.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.timeline.TimelineFilterItem
import ru.ralveno.timeline.databinding.ItemTimelineFilterListBinding

class TimelineFilterAdapter : RecyclerView.Adapter<TimelineFilterViewHolder>() {
    /**
     * Must be set before RecyclerView asks for the item count, or reading it throws.
     */
    private lateinit var items: List<TimelineFilterItem>
    private var listener: TimelineFilterListListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: TimelineFilterViewHolder,
        position: Int
    ) {
        holder.adapterPosition.let { position ->
            holder.bind(items[position].name, position, listener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimelineFilterViewHolder {
        return ItemTimelineFilterListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let(::TimelineFilterViewHolder)
    }
}
