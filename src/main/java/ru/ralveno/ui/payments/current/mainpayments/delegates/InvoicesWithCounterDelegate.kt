/*
 * Supplies the invoices row with a counter badge. The delegate inflates the layout and matches
 * InvoicesWithCounterType items. Its view holder shows the count and forwards taps on the
 * hasInvoices view to the item's callback. The diff callback treats any two counter items as the
 * same row but never as having equal contents, so every list update rebinds the row with the
 * latest count and callback.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsInvoicesWithCounterBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class InvoicesWithCounterDelegate :
    PaymentsDelegate<ItemPaymentsInvoicesWithCounterBinding, InvoicesWithCounterDelegate.InvoicesWithCounterType> {

    private val diffUtil = object : DiffUtil.ItemCallback<InvoicesWithCounterType>() {
        override fun areItemsTheSame(
            oldItem: InvoicesWithCounterType,
            newItem: InvoicesWithCounterType
        ): Boolean = true

        // Returning false makes DiffUtil report a change on every update, so bind runs again even
        // when the count and callback are equal.
        override fun areContentsTheSame(
            oldItem: InvoicesWithCounterType,
            newItem: InvoicesWithCounterType
        ): Boolean = false
    }

    override val layoutId: Int = R.layout.item_payments_invoices_with_counter

    override fun getDiffCallback(): DiffUtil.ItemCallback<InvoicesWithCounterType> = diffUtil

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is InvoicesWithCounterType

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsInvoicesWithCounterBinding, InvoicesWithCounterType> {
        val binding = parent.createBinding(ItemPaymentsInvoicesWithCounterBinding::inflate)
        return MakeSubscriptionViewHolder(binding)
    }

    /**
     * A null openInvoicesClick makes taps on the row do nothing.
     */
    data class InvoicesWithCounterType(
        var invoicesCount: Int = 0,
        val openInvoicesClick: (() -> Unit)? = null,
    ) : PaymentsAdapterType

    inner class MakeSubscriptionViewHolder(
        binding: ItemPaymentsInvoicesWithCounterBinding,
    ) : PaymentsViewHolder<ItemPaymentsInvoicesWithCounterBinding, InvoicesWithCounterType>(binding) {

        private fun invokeOpenClick(type: InvoicesWithCounterType) {
            type.openInvoicesClick?.let { it.invoke() }
        }

        override fun bind(item: InvoicesWithCounterType) {
            // The counter text and its background follow one rule: a count above zero shows both,
            // and zero or a negative count hides both as GONE. For example, 3 shows a badge
            // reading "3", while 0 hides the badge even though the text is still set to "0".
            binding.counterService.visibility = if (item.invoicesCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.counterBackground.visibility = if (item.invoicesCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.counterService.text = item.invoicesCount.toString()

            // The listener is set again on every bind and captures this item, so a recycled holder
            // calls the callback of the item it now shows.
            binding.hasInvoices.setDebouncedClickListener {
                invokeOpenClick(item)
            }
        }
    }
}
