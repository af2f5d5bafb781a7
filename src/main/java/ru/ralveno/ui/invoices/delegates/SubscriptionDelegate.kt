/*
 * Turns Subscription records into swipeable rows of the invoices list. matchesItem claims
 * SubscriptionType wrappers, createViewHolder stores the swipe manager in itemManager and inflates
 * the swipe layout, and the diff callback tells items apart by subscription id. bind fills in the
 * name, the presentation value, the avatar and the auto-pay icon, wires two taps to the click
 * listener with the subscription id, and closes a row left open by an earlier swipe.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsSwipeSubscriptionBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

class SubscriptionDelegate :
    InvoicesDelegate<ItemPaymentsSwipeSubscriptionBinding, SubscriptionDelegate.SubscriptionType> {

    /**
     * Null until the first createViewHolder call; each later call replaces it with the manager
     * passed in.
     */
    private var itemManager: SwipeItemRecyclerMangerImpl? = null

    data class SubscriptionType(val subscription: Subscription) : InvoicesAdapterType

    override fun matchesItem(item: InvoicesAdapterType): Boolean = item is SubscriptionType

    override fun getLayoutId(): Int = R.layout.item_payments_swipe_subscription

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): InvoicesViewHolder<ItemPaymentsSwipeSubscriptionBinding, SubscriptionType> {
        itemManager = itemManger
        return InvoiceViewHolder(parent.createBinding(ItemPaymentsSwipeSubscriptionBinding::inflate))
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<SubscriptionType> =
        object : DiffUtil.ItemCallback<SubscriptionType>() {
            // Identity is the subscription id, so a subscription that keeps its id but changes its
            // name or value is updated in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: SubscriptionType, newItem: SubscriptionType): Boolean =
                oldItem.subscription.id == newItem.subscription.id

            // Only these five fields decide whether the row is rebound; a change limited to the
            // image is reported as equal content.
            override fun areContentsTheSame(oldItem: SubscriptionType, newItem: SubscriptionType): Boolean =
                oldItem.subscription.name == newItem.subscription.name &&
                    oldItem.subscription.date == newItem.subscription.date &&
                    oldItem.subscription.autoPay == newItem.subscription.autoPay &&
                    oldItem.subscription.categoryId == newItem.subscription.categoryId &&
                    oldItem.subscription.presentationValue == newItem.subscription.presentationValue
        }

    inner class InvoiceViewHolder(
        binding: ItemPaymentsSwipeSubscriptionBinding
    ) : InvoicesViewHolder<ItemPaymentsSwipeSubscriptionBinding, SubscriptionType>(
        binding
    ) {

        override fun bind(item: SubscriptionType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            val allSubscriptionsBinding = getBinding().allSubscriptions
            allSubscriptionsBinding.subtitleText.text = item.subscription.name
            allSubscriptionsBinding.titleText.text = item.subscription.presentationValue

            // Both branches set the avatar, which matters because holders are recycled and would
            // otherwise keep the previous subscription's picture; an empty image string falls back
            // to the bundled placeholder drawable.
            if (item.subscription.image.isNotEmpty()) {
                PochtaGlide.loadThumbnail(
                    itemView.context,
                    item.subscription.image
                ).dontAnimate().into(allSubscriptionsBinding.avatar)
            } else {
                Glide.with(allSubscriptionsBinding.avatar.context)
                allSubscriptionsBinding.avatar.setImageResource(R.drawable.ic_subscription_placeholder)
            }

            // listener may be null, and then both taps are ignored; each tap passes only the
            // subscription id, not the whole item.
            allSubscriptionsBinding.root.setDebouncedClickListener {
                listener?.onSubscriptionCancelClick(item.subscription.id)
            }
            getBinding().deleteButton.root.setDebouncedClickListener {
                listener?.onSubscriptionDetailsClick(item.subscription.id)
            }

            // Assigned on every bind, so a recycled row never keeps the icon state of an earlier
            // subscription.
            allSubscriptionsBinding.icon.isVisible = item.subscription.autoPay

            // Закрытие открытого свайпом элемента списка при смене данных в списке
            if (getBinding().swipeLayout.openStatus == SwipeLayout.Status.Open) {
                getBinding().swipeLayout.close()
            }
        }
    }
}
