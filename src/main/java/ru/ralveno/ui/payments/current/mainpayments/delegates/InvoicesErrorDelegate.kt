/*
 * Supplies the list row for the invoices error state. The delegate inflates a fixed layout,
 * matches only InvoicesErrorType items and binds nothing, so the row shows whatever the layout
 * itself holds. The item type carries no data, so its diff callback treats every pair of error
 * items as the same, unchanged item.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsInvoicesErrorBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class InvoicesErrorDelegate :
    PaymentsDelegate<ItemPaymentsInvoicesErrorBinding, InvoicesErrorDelegate.InvoicesErrorType> {

    class InvoicesErrorType : PaymentsAdapterType

    /**
     * Both checks return true, so DiffUtil never sees one error row as replaced by another or as
     * changed, and never rebinds it on a list update.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<InvoicesErrorType>() {
        override fun areItemsTheSame(
            oldItem: InvoicesErrorType,
            newItem: InvoicesErrorType
        ): Boolean = true

        override fun areContentsTheSame(
            oldItem: InvoicesErrorType,
            newItem: InvoicesErrorType
        ): Boolean = true
    }

    override val layoutId: Int = R.layout.item_payments_invoices_error

    override fun getDiffCallback(): DiffUtil.ItemCallback<InvoicesErrorType> = diffUtil

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is InvoicesErrorType

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsInvoicesErrorBinding, InvoicesErrorType> {
        val binding = parent.createBinding(ItemPaymentsInvoicesErrorBinding::inflate)
        return MakeSubscriptionViewHolder(binding)
    }

    inner class MakeSubscriptionViewHolder(
        binding: ItemPaymentsInvoicesErrorBinding,
    ) : PaymentsViewHolder<ItemPaymentsInvoicesErrorBinding, InvoicesErrorType>(binding) {

        /**
         * There is no item data to apply, so the inflated layout is displayed as it is.
         */
        override fun bind(item: InvoicesErrorType) = Unit
    }
}
