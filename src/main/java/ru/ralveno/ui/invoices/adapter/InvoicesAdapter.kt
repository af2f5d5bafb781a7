/*
 * Shows date headers, invoice rows and subscription rows in one swipeable RecyclerView. Each row
 * belongs to the first delegate whose matchesItem accepts it. That delegate's layout id is the
 * view type, and the delegate creates the holder and supplies the DiffUtil item callback.
 * updateData diffs a new list against the current rows, and holders forward clicks to the
 * listener.
 */
package ru.ralveno.ui.invoices.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.payments.R
import ru.ralveno.ui.invoices.delegates.InvoiceDelegate
import ru.ralveno.ui.invoices.delegates.InvoicesDelegate
import ru.ralveno.ui.invoices.delegates.SubscriptionDelegate

class InvoicesAdapter(
    private val delegates: List<InvoicesDelegate<*, *>>,
    private val clickListener: InvoicesAdapterClickListener
) : RecyclerSwipeAdapter<InvoicesViewHolder<out ViewBinding, in InvoicesAdapterType>>() {

    /**
     * Owned by the adapter and replaced only through updateData.
     */
    private val items = mutableListOf<InvoicesAdapterType>()

    /**
     * Any item that no delegate matches throws here. Layout ids must be distinct across delegates,
     * or onCreateViewHolder cannot map a view type back to its delegate.
     */
    override fun getItemViewType(position: Int): Int {
        return delegates
            .firstOrNull { it.matchesItem(items[position]) }
            ?.getLayoutId()
            ?: throw IllegalArgumentException()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoicesViewHolder<out ViewBinding, in InvoicesAdapterType> {
        // Reverse lookup from layout id to delegate. The swipe item manager is passed to the
        // delegate, and the cast to the wildcard holder type is unchecked.
        return delegates
            .firstOrNull {
                it.getLayoutId() == viewType
            }
            ?.createViewHolder(parent, mItemManger) as InvoicesViewHolder<out ViewBinding, in InvoicesAdapterType>?
            ?: throw IllegalArgumentException()
    }

    override fun onBindViewHolder(
        holder: InvoicesViewHolder<out ViewBinding, in InvoicesAdapterType>,
        position: Int
    ) {
        holder.bind(items[position], clickListener)

        // Only invoice and subscription rows are swipeable
        val isListItem = items[position] is InvoiceDelegate.InvoiceType
                || items[position] is SubscriptionDelegate.SubscriptionType

        // Only rows that have a swipe layout are registered with the swipe manager, which matches
        // the non-zero ids returned by getSwipeLayoutResourceId.
        if (isListItem) {
            mItemManger.bindView(holder.itemView, position)
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Date headers and any other row type return 0 because they have no swipe layout.
        return when (items[position]) {
            is InvoiceDelegate.InvoiceType -> R.ResourceIds.invoiceSwipeLayout
            is SubscriptionDelegate.SubscriptionType -> R.ResourceIds.subscriptionSwipeLayout
            else -> 0
        }
    }

    fun updateData(newData: List<InvoicesAdapterType>) {
        // InvoicesDiffUtils holds a reference to items itself rather than a copy. The diff must
        // therefore finish before items is cleared, which calculateDiff does synchronously.
        val diffResult = DiffUtil.calculateDiff(InvoicesDiffUtils(delegates, items, newData))
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    interface InvoicesAdapterClickListener {

        fun onInvoiceClick(invoice: Invoice)

        fun onInvoiceDeleteClick(invoice: Invoice)

        fun onSubscriptionDetailsClick(subscriptionId: String)

        fun onSubscriptionCancelClick(subscriptionId: String)
    }

    private class InvoicesDiffUtils(
        private val delegates: List<InvoicesDelegate<*, *>>,
        private val oldData: List<InvoicesAdapterType>,
        private val newData: List<InvoicesAdapterType>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size

        /**
         * The callback comes from whichever delegate matches the item. IllegalStateException is
         * thrown when none matches.
         */
        private fun getItemCallback(item: InvoicesAdapterType): DiffUtil.ItemCallback<out InvoicesAdapterType> {
            return delegates
                .firstOrNull {
                    it.matchesItem(item)
                }.let {
                    it?.getDiffCallback() as DiffUtil.ItemCallback<out InvoicesAdapterType>? ?: throw IllegalStateException()
                }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // DiffUtil calls this only after areItemsTheSame returned true, and that requires both
            // items to have the same class, so one callback fits both items.
            return (getItemCallback(oldData[oldItemPosition])
                    as DiffUtil.ItemCallback<InvoicesAdapterType>)
                .areContentsTheSame(oldData[oldItemPosition], newData[newItemPosition])
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            // The class check comes first, so a delegate's callback never receives an item of
            // another row type through the unchecked cast.
            return if (oldData[oldItemPosition]::class.java != newData[newItemPosition]::class.java) {
                false
            } else {
                (getItemCallback(oldData[oldItemPosition])
                        as DiffUtil.ItemCallback<InvoicesAdapterType>)
                    .areItemsTheSame(oldData[oldItemPosition], newData[newItemPosition])
            }

        }
    }
}
