/*
 * Renders a date header row in the invoice list. createViewHolder inflates the header layout, and
 * bind copies the item's date string into dateView as is. The diff callback reports any two
 * headers as the same item and compares only their date strings for content, so a header is
 * rebound only when its text differs.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsInvoicesDateBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding

class InvoiceDateDelegate :
    InvoicesDelegate<ItemPaymentsInvoicesDateBinding, InvoiceDateDelegate.InvoiceDateType> {

    /**
     * Example: if a header's date string changes from one value to another, the pair counts as the
     * same item with new contents, so DiffUtil reports a change and bind rewrites dateView. Equal
     * strings produce no update.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<InvoiceDateType>() {
        override fun areItemsTheSame(oldItem: InvoiceDateType, newItem: InvoiceDateType): Boolean = true

        override fun areContentsTheSame(oldItem: InvoiceDateType, newItem: InvoiceDateType): Boolean =
            oldItem.date == newItem.date
    }

    /**
     * The date is kept as a plain string and shown verbatim; this delegate does no parsing or
     * formatting of it.
     */
    data class InvoiceDateType(val date: String) : InvoicesAdapterType

    override fun getLayoutId() = R.layout.item_payments_invoices_date

    override fun getDiffCallback(): DiffUtil.ItemCallback<InvoiceDateType> = diffUtil

    /**
     * Matches by type only, so every InvoiceDateType is rendered by this delegate.
     */
    override fun matchesItem(item: InvoicesAdapterType) = item is InvoiceDateType

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): InvoiceDateViewHolder {
        val binding = parent.createBinding(ItemPaymentsInvoicesDateBinding::inflate)
        return InvoiceDateViewHolder(binding)
    }

    inner class InvoiceDateViewHolder(binding: ItemPaymentsInvoicesDateBinding) :
        InvoicesViewHolder<ItemPaymentsInvoicesDateBinding, InvoiceDateType>(binding) {

        override fun bind(item: InvoiceDateType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            // This line sets dateView's text on every bind, so a recycled holder never shows a
            // previous header's date.
            getBinding().dateView.text = item.date
        }
    }
}
