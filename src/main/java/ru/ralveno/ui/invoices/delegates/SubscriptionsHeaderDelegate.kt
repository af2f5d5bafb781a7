/*
 * Renders the header row of the invoice list, which sums up how many subscriptions and
 * auto-payments there are. The adapter picks this delegate through matchesItem and builds the
 * holder through createViewHolder. The diff callback decides whether a new header differs from the
 * old one, and bind turns the two counts into plural strings and shows or hides the title.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsSubscriptionsHeaderBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding

class SubscriptionsHeaderDelegate : InvoicesDelegate<ItemPaymentsSubscriptionsHeaderBinding, SubscriptionsHeaderDelegate.SubscriptionsHeaderType> {
    /**
     * Both counts default to 0, so a default-built header binds with its title hidden.
     */
    data class SubscriptionsHeaderType(
        var subscriptionsCount: Int = 0,
        var autoPaymentsCount: Int = 0
    ) : InvoicesAdapterType

    override fun getLayoutId(): Int
        = R.layout.U
    override fun matchesItem(item: InvoicesAdapterType) = item is SubscriptionsHeaderType

    override fun createViewHolder(parent: ViewGroup, itemManger: SwipeItemRecyclerMangerImpl): SubscriptionsHeaderViewHolder =
        SubscriptionsHeaderViewHolder(parent.createBinding(ItemPaymentsSubscriptionsHeaderBinding::inflate))

    private val diffUtil = object : DiffUtil.ItemCallback<SubscriptionsHeaderType>() {
        override fun areItemsTheSame(
            oldItem: SubscriptionsHeaderType,
            newItem: SubscriptionsHeaderType
        ): Boolean {
            // Any two header items count as the same row, so a new header is matched against the
            // old one rather than inserted while the old one is removed.
            return true
        }

        // The row is rebound only when one of the two counts changes, for example going from 3 and
        // 1 to 3 and 2.
        override fun areContentsTheSame(
            oldItem: SubscriptionsHeaderType,
            newItem: SubscriptionsHeaderType
        ) = oldItem.subscriptionsCount == newItem.subscriptionsCount && oldItem.autoPaymentsCount == newItem.autoPaymentsCount
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<SubscriptionsHeaderType>
        = diffUtil


    inner class SubscriptionsHeaderViewHolder(
        binding: ItemPaymentsSubscriptionsHeaderBinding) : InvoicesViewHolder<ItemPaymentsSubscriptionsHeaderBinding, SubscriptionsHeaderType>(binding) {
        override fun bind(item: SubscriptionsHeaderType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            // Both plural strings are built before the branch, even when the title ends up hidden.
            val quantity1 = itemView.resources.getQuantityString(R.plurals.b, item.subscriptionsCount, item.subscriptionsCount)
            val quantity2 = itemView.resources.getQuantityString(R.plurals.a, item.autoPaymentsCount, item.autoPaymentsCount)
            if (item.subscriptionsCount > 0) {
                // With 3 subscriptions and 0 auto-payments the title is only the subscriptions
                // plural. With 3 and 2, the two plurals are joined through the format string.
                if (item.autoPaymentsCount == 0) {
                    with(getBinding().titleText) {
                        text = quantity1
                    }
                } else {
                    with(getBinding().titleText) {
                        text = itemView.context.getString(R.string.H, quantity1, quantity2)
                    }
                }
                with(getBinding().titleText) {
                    isVisible = true
                }
            } else {
                // Zero subscriptions hides the title whatever the auto-payment count is, and the
                // earlier text stays in the view.
                with(getBinding().titleText) {
                    isVisible = false
                }
            }
        }
    }
}
