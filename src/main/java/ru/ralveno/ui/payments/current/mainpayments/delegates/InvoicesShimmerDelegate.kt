/*
 * Supplies the placeholder row shown in place of invoices. The delegate inflates the shimmer
 * layout, matches only InvoicesShimmerType items and starts the shimmer animation on the root view
 * at each bind. The item type has no state, so its diff callback reports every pair of shimmer
 * items as the same item with the same contents.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ShimmerItemInvoicesBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class InvoicesShimmerDelegate :
    PaymentsDelegate<ShimmerItemInvoicesBinding, InvoicesShimmerDelegate.InvoicesShimmerType> {

    class InvoicesShimmerType : PaymentsAdapterType

    /**
     * Both checks are always true, so a fresh InvoicesShimmerType instance in a new list keeps the
     * existing row in place without a rebind.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<InvoicesShimmerType>() {
        override fun areItemsTheSame(
            oldItem: InvoicesShimmerType,
            newItem: InvoicesShimmerType
        ): Boolean = true

        override fun areContentsTheSame(
            oldItem: InvoicesShimmerType,
            newItem: InvoicesShimmerType
        ): Boolean = true
    }

    override val layoutId: Int = R.layout.shimmer_item_invoices

    override fun getDiffCallback(): DiffUtil.ItemCallback<InvoicesShimmerType> = diffUtil

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is InvoicesShimmerType

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ShimmerItemInvoicesBinding, InvoicesShimmerType> {
        val binding = parent.createBinding(ShimmerItemInvoicesBinding::inflate)
        return MakeSubscriptionViewHolder(binding)
    }

    inner class MakeSubscriptionViewHolder(
        binding: ShimmerItemInvoicesBinding,
    ) : PaymentsViewHolder<ShimmerItemInvoicesBinding, InvoicesShimmerType>(binding) {

        override fun bind(item: InvoicesShimmerType) {
            // The animation starts in bind rather than at creation, so it starts again whenever
            // the holder is bound to a shimmer item, including after recycling.
            binding.root.startShimmerAnimation()
        }
    }
}
