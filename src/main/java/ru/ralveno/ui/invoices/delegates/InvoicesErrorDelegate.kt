/*
 * Supplies the error row for the invoices list. matchesItem claims InvoicesErrorType items,
 * createViewHolder inflates the error binding, and bind wires a debounced click on the message
 * view to the item's refresh callback. The diff callback treats any two error items as the same
 * row but never as equal in content, so submitting a new error item causes that row to be rebound.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsInvoicesListErrorBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class InvoicesErrorDelegate :
    InvoicesDelegate<ItemPaymentsInvoicesListErrorBinding, InvoicesErrorDelegate.InvoicesErrorType> {

    override fun getLayoutId(): Int = R.layout.item_payments_invoices_list_error

    private val diffUtil = object : DiffUtil.ItemCallback<InvoicesErrorType>() {
        override fun areItemsTheSame(oldItem: InvoicesErrorType, newItem: InvoicesErrorType): Boolean = true

        // Returning false makes DiffUtil report a change on every update, so bind runs again and
        // the click handler captures the newest item's callback instead of the one held by an
        // older instance.
        override fun areContentsTheSame(oldItem: InvoicesErrorType, newItem: InvoicesErrorType): Boolean = false
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<*> {
        return diffUtil
    }

    override fun matchesItem(item: InvoicesAdapterType): Boolean = item is InvoicesErrorType

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): InvoicesViewHolder<*, *> {
        val binding = parent.createBinding(ItemPaymentsInvoicesListErrorBinding::inflate)
        return InvoicesErrorViewHolder(binding)
    }

    data class InvoicesErrorType(
        val onRefreshButtonClick: (() -> Unit)?
    ) : InvoicesAdapterType

    inner class InvoicesErrorViewHolder(
        binding: ItemPaymentsInvoicesListErrorBinding
    ) : InvoicesViewHolder<ItemPaymentsInvoicesListErrorBinding, InvoicesErrorType>(binding) {

        override fun bind(item: InvoicesErrorType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            getBinding().messageView.setDebouncedClickListener {
                notifyRefreshClicked(item)
            }
        }

        private fun notifyRefreshClicked(item: InvoicesErrorType) {
            // Does nothing when the item was built with a null callback.
            item.onRefreshButtonClick?.invoke()
        }
    }
}
