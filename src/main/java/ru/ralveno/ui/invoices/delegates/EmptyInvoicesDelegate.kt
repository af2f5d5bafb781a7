/*
 * Supplies the placeholder row for an empty invoice list, whose tap runs a QR-pay callback carried
 * in the item. createViewHolder inflates the row into an EmptyInvoicesViewHolder. bind puts a
 * click handler on actionContainer, and that handler calls the item's onQrPayClick. The diff
 * callback treats any two placeholders as the same row whose contents always differ.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsEmptyInvoicesListBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class EmptyInvoicesDelegate :
    InvoicesDelegate<ItemPaymentsEmptyInvoicesListBinding, EmptyInvoicesDelegate.EmptyInvoicesType> {

    /**
     * Because areContentsTheSame always returns false, every diff that keeps the placeholder
     * reports it as changed. The row is then rebound and picks up the callback from the newest
     * item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<EmptyInvoicesType>() {
        override fun areItemsTheSame(oldItem: EmptyInvoicesType, newItem: EmptyInvoicesType): Boolean = true

        override fun areContentsTheSame(oldItem: EmptyInvoicesType, newItem: EmptyInvoicesType): Boolean =
            false
    }

    /**
     * The callback is nullable; when it is null, tapping the row does nothing.
     */
    data class EmptyInvoicesType(val onQrPayClick: (() -> Unit)?) : InvoicesAdapterType

    override fun getLayoutId() = R.layout.item_payments_empty_invoices_list

    override fun getDiffCallback(): DiffUtil.ItemCallback<EmptyInvoicesType> = diffUtil

    /**
     * Matches by type only, so every EmptyInvoicesType goes to this delegate, whatever callback it
     * holds.
     */
    override fun matchesItem(item: InvoicesAdapterType) = item is EmptyInvoicesType

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): EmptyInvoicesViewHolder {
        val binding = parent.createBinding(ItemPaymentsEmptyInvoicesListBinding::inflate)
        return EmptyInvoicesViewHolder(binding)
    }

    inner class EmptyInvoicesViewHolder(binding: ItemPaymentsEmptyInvoicesListBinding) :
        InvoicesViewHolder<ItemPaymentsEmptyInvoicesListBinding, EmptyInvoicesType>(binding) {

        override fun bind(item: EmptyInvoicesType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            // The handler captures the item passed to this bind, so a tap runs that item's
            // callback.
            getBinding().actionContainer.setDebouncedClickListener { invokeClick(item) }
        }

        private fun invokeClick(type: EmptyInvoicesType) {
            type.onQrPayClick?.invoke()
        }
    }
}
