/*
 * Drives a mixed list through PaymentsDelegate objects. Each delegate claims items through
 * matchesItem and names a layoutId that doubles as the view type. getItemViewType finds the
 * delegate for an item, and onCreateViewHolder finds it again by that id to build the holder.
 * updateData diffs old against new data using each delegate's own item callback.
 */
package ru.ralveno.ui.payments.current.mainpayments.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.ui.payments.current.mainpayments.delegates.PaymentsDelegate

internal class PaymentsAdapter(
    private val delegates: List<PaymentsDelegate<*, *>>
) : RecyclerView.Adapter<PaymentsViewHolder<out ViewBinding, in PaymentsAdapterType>>() {

    private val items: MutableList<PaymentsAdapterType> = mutableListOf()

    override fun onBindViewHolder(
        holder: PaymentsViewHolder<out ViewBinding, in PaymentsAdapterType>,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentsViewHolder<out ViewBinding, in PaymentsAdapterType> {
        // If two delegates share a layoutId, the first one in the list builds the holder. An
        // unknown view type throws.
        val delegate = delegates.firstOrNull { it.layoutId == viewType }
            ?: throw IllegalArgumentException()
        return delegate.createViewHolder(parent) as PaymentsViewHolder<out ViewBinding, in PaymentsAdapterType>
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The first delegate whose matchesItem accepts the item wins, so delegate order matters
        // when several match. An item with no match throws.
        val delegate = delegates.firstOrNull { it.matchesItem(items[position]) }
            ?: throw IllegalArgumentException()
        return delegate.layoutId
    }

    /**
     * Returns the backing list itself, so edits made through it bypass diffing and change
     * notifications.
     */
    fun getItems() = items

    fun updateData(newData: List<PaymentsAdapterType>) {
        // The diff must run before clearing, because the callback holds this same items list as
        // its old data. Dispatching after addAll lets notified observers see the new size.
        val result = DiffUtil.calculateDiff(PaymentsDiffUtils(delegates, items, newData))
        items.clear()
        items.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    private class PaymentsDiffUtils(
        private val delegates: List<PaymentsDelegate<*, *>>,
        private val oldData: List<PaymentsAdapterType>,
        private val newData: List<PaymentsAdapterType>,
    ) : DiffUtil.Callback() {

        private fun findCallback(item: PaymentsAdapterType): DiffUtil.ItemCallback<PaymentsAdapterType> {
            return (delegates.find { it.matchesItem(item) }?.getDiffCallback()
                ?: throw IllegalStateException()) as DiffUtil.ItemCallback<PaymentsAdapterType>
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items of different classes are never the same, which also keeps one delegate's
            // callback from receiving another delegate's item type.
            if (oldData[oldItemPosition]::class.java != newData[newItemPosition]::class.java) {
                return false
            }
            return findCallback(oldData[oldItemPosition])
                .areItemsTheSame(oldData[oldItemPosition], newData[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // DiffUtil calls this only after areItemsTheSame returns true, so both items share a
            // class and the old item's callback fits both.
            return findCallback(oldData[oldItemPosition])
                .areContentsTheSame(oldData[oldItemPosition], newData[newItemPosition])
        }

        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size
    }

}
