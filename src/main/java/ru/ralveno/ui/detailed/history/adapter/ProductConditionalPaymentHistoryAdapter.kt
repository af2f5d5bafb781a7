/*
 * Shows a list of timeline items in three row kinds: section headers, events and a loader footer.
 * Each item's TypeItem ordinal is its view type, and onCreateViewHolder maps that number back to a
 * holder class, so the two methods must handle the same enum constants. onBindViewHolder then
 * fills the holder from the item at that position. replaceItems is the only way in for data: it
 * swaps the whole list and redraws every row. Event rows send taps through a debounced listener to
 * the callback given to the constructor.
 */
package ru.ralveno.ui.detailed.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.timeline.TimelineItem
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.data.models.timeline.TypeItem
import ru.ralveno.timeline.databinding.ItemTimelineListEventLayoutBinding
import ru.ralveno.timeline.databinding.ItemTimelineListFooterBinding
import ru.ralveno.timeline.databinding.ItemTimelineListHeaderLayoutBinding
import ru.ralveno.ui.timeline.list.ViewHolderFooter
import ru.ralveno.ui.timeline.list.viewholder.TimelineEventViewHolder
import ru.ralveno.ui.timeline.list.viewholder.TimelineHeaderViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ProductConditionalPaymentHistoryAdapter(
    private val itemClickListener: (TimelineItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and changed only by replaceItems, so getItemCount and binding always
     * read the same list.
     */
    private val items: MutableList<TimelineItem> = mutableListOf()

    override fun getItemCount(): Int = items.count()

    /**
     * The enum ordinal serves as the view type. The comparisons in onCreateViewHolder use the same
     * ordinals, so reordering TypeItem keeps the two methods in step.
     */
    override fun getItemViewType(position: Int): Int = items[position].getTypeItem().ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is TimelineHeaderViewHolder -> {
                // Header and event rows both require a TimelineListItem. Any other TimelineItem
                // subtype fails this cast with a ClassCastException.
                item as TimelineListItem

                holder.bindTitle(item.caption)
                // The section part is hidden only for the very first row. A header at position 0
                // hides it, and a header at position 5 shows it.
                holder.setSectionVisible(position != 0)
            }
            is TimelineEventViewHolder -> {
                item as TimelineListItem

                val model = item.model
                val categoryModel = item.categoryModel

                // When model is null, no title, amount or other field is bound, but the click
                // listener below is still set.
                model?.run {
                    holder.bindTitle(this)
                    holder.bindAmount(this)
                    holder.bind(this)

                    holder.setCategory(categoryModel?.name)
                    holder.bindDirections(this)
                    holder.bindCashbacks(this)
                    holder.bindComment(this)
                }

                // The listener is set on every bind, and the lambda captures the item bound at
                // this call.
                holder.itemView.setDebouncedClickListener {
                    itemClickListener(item)
                }
            }
            is ViewHolderFooter -> { }
            else -> throw Exception("No impl for ${holder.javaClass.simpleName}")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when {
        // Header and loader rows inflate with attachToParent false. RecyclerView attaches the row
        // view itself.
        viewType == TypeItem.HEADER.ordinal -> {
            val binding = ItemTimelineListHeaderLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            TimelineHeaderViewHolder(binding)
        }
        viewType == TypeItem.ITEM.ordinal -> {
            val binding = parent.createBinding(ItemTimelineListEventLayoutBinding::inflate)

            TimelineEventViewHolder(binding)
        }
        // LOADER items get a footer holder, and onBindViewHolder deliberately binds nothing into
        // it.
        viewType == TypeItem.LOADER.ordinal -> {
            val binding = ItemTimelineListFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ViewHolderFooter(binding)
        }
        else -> throw Exception("No impl viewHolder for viewType $viewType")
    }

    /**
     * The given items are copied into the adapter's own list, so later changes to the caller's
     * list are not seen.
     */
    fun replaceItems(items: List<TimelineItem>) {
        this.items.clear()
        this.items.addAll(items)

        // Redraws all rows with no item animations, because no finer change information is
        // tracked.
        notifyDataSetChanged()
    }
}
