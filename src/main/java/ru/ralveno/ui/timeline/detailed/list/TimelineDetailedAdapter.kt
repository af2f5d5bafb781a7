/*
 * RecyclerView adapter for the detailed timeline list. getItemViewType routes each
 * TimelineDetailedListItem to a header, plain item or action row, and onCreateViewHolder builds
 * the matching holder with the callback it needs. Plain items get copyField, action rows get
 * itemSelected, and the header needs neither. Data arrives only through setItems.
 */
package ru.ralveno.ui.timeline.detailed.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.timeline.TimelineDetailedListItem
import ru.ralveno.timeline.databinding.ItemTimelineDetailedListBinding
import ru.ralveno.timeline.databinding.ItemTimelineDetailedListHeaderBinding
import ru.ralveno.utils.extensions.createBinding

class TimelineDetailedAdapter(
    private val itemSelected: ((String) -> Unit)?,
    private val copyField: (Pair<String?, String?>?) -> Unit
) :
    RecyclerView.Adapter<TimelineDetailedViewHolder>() {

    private val items: ArrayList<TimelineDetailedListItem> = arrayListOf()

    override fun getItemCount(): Int = items.count()

    // Items with a URL are shown as clickable actions
    override fun getItemViewType(position: Int): Int {
        // Header wins over URL: an item with isHeader true and a non-empty url still gets
        // VIEW_TYPE_HEADER.
        if (items[position].isHeader) {
            return VIEW_TYPE_HEADER
        }

        if (items[position].url.isNotEmpty()) {
            return VIEW_TYPE_ACTION
        }

        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(vh: TimelineDetailedViewHolder, pos: Int) {
        vh.bind(items[pos])
    }

    override fun onCreateViewHolder(containerView: ViewGroup, viewType: Int): TimelineDetailedViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = containerView.createBinding(ItemTimelineDetailedListHeaderBinding::inflate)
                TimelineDetailedHeaderViewHolder(binding)
            }

            // Plain and action rows share one layout; only the holder class and the callback it
            // receives differ.
            VIEW_TYPE_ITEM -> {
                val binding = containerView.createBinding(ItemTimelineDetailedListBinding::inflate)
                TimelineDetailedItemViewHolder(binding, copyField)
            }

            VIEW_TYPE_ACTION -> {
                val binding = containerView.createBinding(ItemTimelineDetailedListBinding::inflate)
                TimelineDetailedActionViewHolder(binding, itemSelected)
            }

            else -> {
                val binding = containerView.createBinding(ItemTimelineDetailedListBinding::inflate)
                TimelineDetailedItemViewHolder(binding, copyField)
            }
        }
    }

    /**
     * Replaces the whole list by copying the given elements into the adapter's own list, so later
     * changes to the caller's list do not show, and redraws every row. An empty list clears the
     * screen.
     */
    fun setItems(data: List<TimelineDetailedListItem>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_ACTION = 2
    }
}
