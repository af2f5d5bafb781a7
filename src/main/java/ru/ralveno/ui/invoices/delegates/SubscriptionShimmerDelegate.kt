/*
 * Shows a loading placeholder for the subscriptions area of the invoices list. The delegate claims
 * only the singleton SubscriptionShimmerType item and inflates the placeholder layout. Its holder
 * starts the shimmer animation of the root view each time it is bound, and it uses neither item
 * data nor the click listener.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.PlaceholderPaymentsSubscriptionsBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding

class SubscriptionShimmerDelegate :
    InvoicesDelegate<PlaceholderPaymentsSubscriptionsBinding, SubscriptionShimmerDelegate.SubscriptionShimmerType> {

    /**
     * One shared instance, so a type check is enough to match it, and the diff callback has no
     * fields to compare.
     */
    object SubscriptionShimmerType : InvoicesAdapterType

    override fun matchesItem(item: InvoicesAdapterType): Boolean = item is SubscriptionShimmerType

    override fun getLayoutId(): Int = R.layout.placeholder_payments_subscriptions

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): SubscriptionShimmerViewHolder {
        return SubscriptionShimmerViewHolder(
            parent.createBinding(
                PlaceholderPaymentsSubscriptionsBinding::inflate
            )
        )
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<SubscriptionShimmerType> =
        object : DiffUtil.ItemCallback<SubscriptionShimmerType>() {
            // Both checks return true, so a list update made while loading keeps the placeholder
            // row in place and does not rebind it.
            override fun areItemsTheSame(oldItem: SubscriptionShimmerType, newItem: SubscriptionShimmerType): Boolean =
                true

            override fun areContentsTheSame(
                oldItem: SubscriptionShimmerType,
                newItem: SubscriptionShimmerType
            ): Boolean = true
        }

    inner class SubscriptionShimmerViewHolder(
        binding: PlaceholderPaymentsSubscriptionsBinding
    ) : InvoicesViewHolder<PlaceholderPaymentsSubscriptionsBinding, SubscriptionShimmerType>(binding) {

        override fun bind(item: SubscriptionShimmerType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            // Runs on every bind, so a recycled holder reused for this item starts the animation
            // again.
            getBinding().root.startShimmerAnimation()
        }
    }
}
