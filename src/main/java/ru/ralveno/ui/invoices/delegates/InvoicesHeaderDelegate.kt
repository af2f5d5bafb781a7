/*
 * Supplies the header row of the invoices list. The delegate claims only the singleton
 * InvoicesHeaderType item, inflates the header layout into a binding, and builds a holder whose
 * bind does nothing because the item carries no data. The swipe manager passed to createViewHolder
 * is not used here.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsInvoicesHeaderBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding

class InvoicesHeaderDelegate :
    InvoicesDelegate<ItemPaymentsInvoicesHeaderBinding, InvoicesHeaderDelegate.InvoicesHeaderType> {

    /**
     * A single object, so every header entry in the list is the same instance and matchesItem
     * needs only a type check.
     */
    object InvoicesHeaderType : InvoicesAdapterType

    override fun matchesItem(item: InvoicesAdapterType): Boolean = item is InvoicesHeaderType

    override fun getLayoutId(): Int = R.layout.item_payments_invoices_header

    override fun createViewHolder(parent: ViewGroup, itemManger: SwipeItemRecyclerMangerImpl): InvoicesHeaderViewHolder {
        return InvoicesHeaderViewHolder(parent.createBinding(ItemPaymentsInvoicesHeaderBinding::inflate))
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<InvoicesHeaderType> =
        object : DiffUtil.ItemCallback<InvoicesHeaderType>() {
            // Both checks return true, so any old and new header count as one item with equal
            // content, and a list update never moves or rebinds the header.
            override fun areItemsTheSame(oldItem: InvoicesHeaderType, newItem: InvoicesHeaderType): Boolean = true

            override fun areContentsTheSame(oldItem: InvoicesHeaderType, newItem: InvoicesHeaderType): Boolean = true
        }

    inner class InvoicesHeaderViewHolder(
        binding: ItemPaymentsInvoicesHeaderBinding
    ) : InvoicesViewHolder<ItemPaymentsInvoicesHeaderBinding, InvoicesHeaderType>(binding) {

        override fun bind(item: InvoicesHeaderType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
        }
    }
}
