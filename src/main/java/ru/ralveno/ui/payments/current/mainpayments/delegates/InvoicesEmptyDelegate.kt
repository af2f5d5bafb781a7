/*
 * Shows the empty-invoices row of the payments list: matchesItem claims InvoicesEmptyType items,
 * createViewHolder inflates its binding, and bind wires a debounced click on the container to the
 * item's optional callback. Both diff checks use data class equality, so the row is reused only
 * while its callback stays equal.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsInvoicesEmptyBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.ViewUtil

class InvoicesEmptyDelegate : PaymentsDelegate<ItemPaymentsInvoicesEmptyBinding, InvoicesEmptyDelegate.InvoicesEmptyType> {
    override val layoutId: Int = R.layout.item_payments_invoices_empty

    private val diffUtil = object: DiffUtil.ItemCallback<InvoicesEmptyType>() {
        override fun areItemsTheSame(
            oldItem: InvoicesEmptyType,
            newItem: InvoicesEmptyType
        ): Boolean {
            // Equality covers makeSubscriptionClick, so a callback that is not equal makes a
            // different item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: InvoicesEmptyType,
            newItem: InvoicesEmptyType
        ): Boolean {
            // Same test as above, since the item has no other content to compare.
            return oldItem == newItem
        }

    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<InvoicesEmptyType> = diffUtil

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is InvoicesEmptyType

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsInvoicesEmptyBinding, InvoicesEmptyType> {
        val binding = ViewUtil.createBinding(parent, ItemPaymentsInvoicesEmptyBinding::inflate)
        return MakeSubscriptionViewHolder(binding)
    }

    /**
     * A null makeSubscriptionClick leaves the row clickable but doing nothing.
     */
    data class InvoicesEmptyType(
        val makeSubscriptionClick: (() -> Unit)?,
    ) : PaymentsAdapterType

    inner class MakeSubscriptionViewHolder(binding: ItemPaymentsInvoicesEmptyBinding) : PaymentsViewHolder<ItemPaymentsInvoicesEmptyBinding, InvoicesEmptyType>(binding) {
        override fun bind(item: InvoicesEmptyType) {
            // Set on every bind so the listener always calls the callback of the item now shown.
            ViewUtil.setDebouncedClickListener(getBinding().container) {
                invokeClick(item)
            }
        }

        /**
         * The safe call turns a tap into a no-op when no callback was given.
         */
        private fun invokeClick(item: InvoicesEmptyType) = item.makeSubscriptionClick?.invoke()



    }
}
