/*
 * Supplies the loading placeholder row for the invoices list. matchesItem claims only the
 * InvoiceShimmerType singleton, and createViewHolder inflates the placeholder binding. Each bind
 * starts the shimmer animation on the root view. The diff callback reports every pair of
 * placeholder items as the same item with the same content.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.PlaceholderPaymentsInvoicesBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding

class InvoiceShimmerDelegate :
    InvoicesDelegate<PlaceholderPaymentsInvoicesBinding, InvoiceShimmerDelegate.InvoiceShimmerType> {

    override fun getLayoutId(): Int = R.layout.placeholder_payments_invoices

    /**
     * Both checks return true, so DiffUtil never dispatches a change for a placeholder row already
     * on screen and does not rebind it. InvoiceShimmerType is a single object, so there is nothing
     * else to compare.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<InvoiceShimmerType>() {
        override fun areItemsTheSame(oldItem: InvoiceShimmerType, newItem: InvoiceShimmerType): Boolean = true
        override fun areContentsTheSame(oldItem: InvoiceShimmerType, newItem: InvoiceShimmerType): Boolean = true
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<*> {
        return diffUtil
    }

    override fun matchesItem(item: InvoicesAdapterType): Boolean = item is InvoiceShimmerType

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): InvoicesViewHolder<*, *> {
        val binding = parent.createBinding(PlaceholderPaymentsInvoicesBinding::inflate)
        return InvoiceShimmerViewHolder(binding)
    }

    object InvoiceShimmerType : InvoicesAdapterType


    inner class InvoiceShimmerViewHolder(
        binding: PlaceholderPaymentsInvoicesBinding
    ) : InvoicesViewHolder<PlaceholderPaymentsInvoicesBinding, InvoiceShimmerType>(binding) {
        override fun bind(item: InvoiceShimmerType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            // This runs on every bind, including when a recycled holder is reused, so the
            // animation restarts whenever a placeholder row is shown.
            getBinding().root.startShimmerAnimation()
        }
    }
}
