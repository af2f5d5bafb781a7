/*
 * Shows a list of LoyaltyEventItem rows in a RecyclerView. Each row's ViewType ordinal serves as
 * the view-type integer: onCreateViewHolder picks a binding and holder from it, and
 * onBindViewHolder casts the item to the matching subtype. The list is replaced with setItems,
 * extended with addItems, emptied with clearItems, and each of these refreshes the whole list.
 * removeLoader drops a trailing LOADER row. For sticky headers, the adapter walks back from a
 * position to the nearest HEADER item and writes that item's title into the shared header view.
 * One click listener serves event rows and the empty-state row.
 */
package ru.ralveno.ui.loyality.timeline.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemLoyaltyTimelineEmptyBinding
import ru.lantero.Prometheus.databinding.ItemLoyaltyTimelineEventBinding
import ru.lantero.Prometheus.databinding.ItemTimelineListGroupHeaderBinding
import ru.lantero.Prometheus.databinding.ItemTimelineListHeaderBinding
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationType
import ru.ralveno.timeline.databinding.ItemTimelineListEventLayoutBinding
import ru.ralveno.timeline.databinding.ItemTimelineListFooterBinding
import ru.ralveno.ui.timeline.list.StickyHeaderInterface
import ru.ralveno.ui.timeline.list.ViewHolderFooter
import ru.ralveno.ui.timeline.list.viewholder.TimelineEventViewHolder
import ru.ralveno.utils.extensions.setDebouncedClickListener
class LoyaltyTimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderInterface {

    /**
     * This list is the only data the adapter reads. setItems replaces it with a fresh copy, so
     * later changes to the caller's list don't reach the adapter.
     */
    private var items: MutableList<LoyaltyEventItem> = mutableListOf()
    private var listener: ((LoyaltyEventItem) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private fun <T> ViewGroup.createBinding(
        inflate: (LayoutInflater, ViewGroup, Boolean) -> T,
    ): T {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches item views itself. The parent is
        // passed only so the layout params get resolved.
        return inflate(layoutInflater, this, false)
    }

    fun setItems(list: List<LoyaltyEventItem>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    fun setListener(clickListener: (LoyaltyEventItem) -> Unit) {
        listener = clickListener
    }

    fun addItems(list: List<LoyaltyEventItem>) {
        // An empty list changes nothing and triggers no refresh.
        if (list.isNullOrEmpty().not()) {
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeLoader() {
        if (items.isNotEmpty()) {
            // Only the last row is checked, because a LOADER row is expected only at the end.
            val element = items[items.size - 1]
            if (element.viewType == ViewType.LOADER) {
                items.removeAt(items.size - 1)
                // After removal, items.size equals the old last index. For example, with 5 rows
                // and the loader at 4, the size drops to 4 and position 4 is reported as removed.
                notifyItemRemoved(items.size)
            }
        }
    }

    override fun isStickyHeader(itemPosition: Int): Boolean {
        return items[itemPosition].viewType == ViewType.HEADER
    }

    /**
     * itemPosition must be a valid index. For example, with [Header, Event, Event] and position 2,
     * the loop checks 2, then 1, then 0 and returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Find the header position by going upwards in the list looping until we hit a ViewHolder that is a header, otherwise, return 0
        var headerPosition = 0
        var i = itemPosition
        do {
            if (isStickyHeader(i)) {
                headerPosition = i
                break
            }
            i--
        } while (i >= 0)
        return headerPosition
    }

    override fun getHeaderLayoutRes(headerPosition: Int): Int {
        return R.layout.item_timeline_list_header
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        // If the item at headerPosition isn't a Header, the cast gives null and the header text is
        // cleared.
        val headerItem = items[headerPosition]
        val headerData = headerItem as? LoyaltyEventItem.Header
        header?.findViewById<TextView>(R.id.textHeader)?.text = headerData?.title
    }

    override fun getHeaderTypes(): IntArray {
        // Reports the ordinals of EMPTY and LOADER, which are 3 and 5 with the current enum order.
        return intArrayOf(ViewType.EMPTY.ordinal, ViewType.LOADER.ordinal)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this ordinal back into the enum, so both methods rely on the
        // same ViewType order.
        return items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (items[position].viewType) {
            ViewType.HEADER -> {
                if (holder is LoyaltyHeaderViewHolder) {
                    val header = item as LoyaltyEventItem.Header
                    // The shadow is hidden only when the row just above is an event of either
                    // kind. The first header and a header after a group header keep their shadow.
                    val shadowGone = position > 0 && (items[position - 1] is LoyaltyEventItem.TimeLineEvent || items[position - 1] is LoyaltyEventItem.LoyaltyEvent)
                    holder.bind(header.title, shadowGone)
                }
            }
            ViewType.LOYALTY_EVENT -> {
                val conversionItem = item as LoyaltyEventItem.LoyaltyEvent
                (holder as? LoyaltyEventViewHolder)?.bind(conversionItem.data)
                // The listener is attached on every bind, so a recycled view always calls back
                // with its current item.
                holder.itemView.setDebouncedClickListener {
                    listener?.invoke(item)
                }
                // This is set after the listener is attached, and it stops ORDER operations from
                // taking clicks.
                holder.itemView.isClickable = conversionItem.data.operationType != OperationType.ORDER
            }
            ViewType.TIMELINE_EVENT -> {
                (holder as TimelineEventViewHolder)
                val timelineEventItem = item as LoyaltyEventItem.TimeLineEvent
                val event = timelineEventItem.data.model
                // When the model is null, nothing is bound and no listener is attached.
                event?.let {
                    val category = timelineEventItem.data.categoryModel
                    holder.bindTitle(event)
                    holder.bindAmount(event)
                    holder.bind(event)
                    holder.setCategory(category?.name)
                    holder.bindDirections(event)
                    holder.bindCashbacks(event)
                    holder.itemView.setDebouncedClickListener {
                        listener?.invoke(item)
                    }
                }
            }
            ViewType.EMPTY -> {
                if (holder is LoyaltyEmptyViewHolder) {
                    // The empty-state holder receives a callback that passes the Empty item to the
                    // shared listener.
                    holder.bind(item as LoyaltyEventItem.Empty) {
                        listener?.invoke(item)
                    }
                }
            }
            ViewType.GROUP_HEADER -> {
                val groupItem = item as LoyaltyEventItem.GroupHeader
                if (holder is LoyaltyGroupHeaderViewHolder) {
                    holder.bind(groupItem)
                }
            }
            // The loader row shows static content and needs no binding.
            ViewType.LOADER -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An integer outside the enum's ordinal range throws here.
        val viewTypeEnum = ViewType.values()[viewType]

        return when (viewTypeEnum) {
            ViewType.HEADER -> {
                val binding = parent.createBinding(ItemTimelineListHeaderBinding::inflate)
                LoyaltyHeaderViewHolder(binding)
            }
            ViewType.LOYALTY_EVENT -> {
                val binding = parent.createBinding(ItemLoyaltyTimelineEventBinding::inflate)
                LoyaltyEventViewHolder(binding)
            }
            ViewType.TIMELINE_EVENT -> {
                val binding = parent.createBinding(ItemTimelineListEventLayoutBinding::inflate)
                TimelineEventViewHolder(binding)
            }
            ViewType.LOADER -> {
                val binding = parent.createBinding(ItemTimelineListFooterBinding::inflate)
                ViewHolderFooter(binding)
            }
            ViewType.EMPTY -> {
                val binding = parent.createBinding(ItemLoyaltyTimelineEmptyBinding::inflate)
                LoyaltyEmptyViewHolder(binding)
            }
            ViewType.GROUP_HEADER -> {
                val binding = parent.createBinding(ItemTimelineListGroupHeaderBinding::inflate)
                LoyaltyGroupHeaderViewHolder(binding)
            }
        }
    }
}
