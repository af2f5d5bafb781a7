/*
 * Shows a list of template items with swipe support, handing each item to the first delegate in
 * the list whose isForViewType accepts it. That delegate's viewType is returned from
 * getItemViewType and matched again in onCreateViewHolder to choose who inflates the holder.
 * setData diffs the old and new lists through each delegate's own item callback, then swaps the
 * contents and dispatches the updates. Only template items are registered with the swipe item
 * manager when bound.
 */
package ru.ralveno.ui.templates.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import ru.ralveno.payments.R
import ru.ralveno.ui.templates.adapter_delegates.TemplateDelegate
import ru.ralveno.ui.templates.adapter_delegates.TemplatesDelegate

internal class TemplatesAdapter(private val delegates: List<TemplatesDelegate<*, *>>) :
    RecyclerSwipeAdapter<TemplatesViewHolder<out ViewBinding, in TemplatesAdapterType>>() {
    private val items = mutableListOf<TemplatesAdapterType>()

    // Only template items are swipeable.
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return when (items[position]) {
            is TemplateDelegate.TemplateAdapterType -> R.id.I3
            else -> 0
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Delegate order matters here: the first match wins, and an item that no delegate accepts
        // throws IllegalArgumentException.
        return delegates.firstOrNull {
            it.isForViewType(items[position])
        }?.viewType ?: throw IllegalArgumentException()
    }

    override fun onBindViewHolder(holder: TemplatesViewHolder<out ViewBinding, in TemplatesAdapterType>, position: Int) {
        holder.bind(items[position])
        val item = items[position]
        if (item is TemplateDelegate.TemplateAdapterType) {
            // The swipe manager records this position after the holder is bound. Other item kinds
            // are skipped, which matches their zero swipe layout id.
            mItemManger.bindView(holder.itemView, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatesViewHolder<out ViewBinding, in TemplatesAdapterType> {
        // Looks up the delegate by the viewType it gave in getItemViewType. The cast lets bind
        // take any TemplatesAdapterType, which works because that delegate only accepts its own
        // item kind.
        return (delegates.firstOrNull {
            it.viewType == viewType
        }?.createViewHolder(parent, mItemManger) as TemplatesViewHolder<out ViewBinding, in TemplatesAdapterType>?)
            ?: throw IllegalArgumentException()
    }

    fun setData(newData: List<TemplatesAdapterType>) {
        // The diff compares the current items with newData before they are replaced. Dispatching
        // must come after the swap so that the notify calls see the new list.
        val diff = DiffUtil.calculateDiff(TemplatesDiffUtils(
            delegates, items, newData
        ))
        items.clear()
        items.addAll(newData)
        diff.dispatchUpdatesTo(this)
    }

    private class TemplatesDiffUtils(
        private val delegates: List<TemplatesDelegate<*, *>>,
        private val oldData: List<TemplatesAdapterType>,
        private val newData: List<TemplatesAdapterType>
    ) : DiffUtil.Callback() {


        @Suppress("UNCHECKED_CAST")
        private fun findItemCallback(item: TemplatesAdapterType?): DiffUtil.ItemCallback<TemplatesAdapterType> {
            // Returns the diffCallback of the first delegate that accepts the item, and throws
            // IllegalStateException for a null or unmatched item.
            item?.let { i ->
                delegates.firstOrNull { it.isForViewType(i) }?.let {
                    return it.diffCallback as DiffUtil.ItemCallback<TemplatesAdapterType>
                }
            }

            throw IllegalStateException()
        }


        override fun getOldListSize(): Int {
            return oldData.size
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items of different classes never count as the same. This check also means the old
            // item's callback only ever runs on a pair of its own type.
            return if (oldData[oldItemPosition]::class.java != newData[newItemPosition]::class.java) {
                false
            } else {
                findItemCallback(
                    oldData[oldItemPosition]
                ).run {
                    areItemsTheSame(
                        oldData[oldItemPosition],
                        newData[newItemPosition]
                    )
                }
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // DiffUtil asks this only for pairs already judged to be the same item, so both share
            // a class and the old item's callback fits.
            return findItemCallback(
                oldData[oldItemPosition]
            ).run {
                areContentsTheSame(
                    oldData[oldItemPosition],
                    newData[newItemPosition]
                )
            }
        }

    }
}
