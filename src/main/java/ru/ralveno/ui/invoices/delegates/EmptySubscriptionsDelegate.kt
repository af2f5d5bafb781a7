/*
 * Supplies the placeholder row for an empty subscription list, whose tap runs a
 * create-subscription callback carried in the item. createViewHolder inflates the row into an
 * EmptySubscriptionsViewHolder. bind puts a click handler on the binding's listView, and that
 * handler calls onCreateSubscriptionClicked. The diff callback treats any two items as the same
 * row whose contents always differ.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsEmptySubscriptionsListBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class EmptySubscriptionsDelegate :
    InvoicesDelegate<ItemPaymentsEmptySubscriptionsListBinding, EmptySubscriptionsDelegate.EmptySubscriptionsType> {

    /**
     * areItemsTheSame is always true and areContentsTheSame is always false, so DiffUtil keeps one
     * placeholder row across updates but reports it as changed. That change triggers a rebind, so
     * the click handler uses the new item's lambda.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<EmptySubscriptionsType>() {
        override fun areItemsTheSame(oldItem: EmptySubscriptionsType, newItem: EmptySubscriptionsType): Boolean =
            true

        override fun areContentsTheSame(oldItem: EmptySubscriptionsType, newItem: EmptySubscriptionsType): Boolean =
            false
    }

    /**
     * When onCreateSubscriptionClicked is null, the row still takes taps, but invokeClick does
     * nothing.
     */
    data class EmptySubscriptionsType(val onCreateSubscriptionClicked: (() -> Unit)?) : InvoicesAdapterType

    override fun getLayoutId() = R.layout.item_payments_empty_subscriptions_list

    override fun getDiffCallback(): DiffUtil.ItemCallback<EmptySubscriptionsType> = diffUtil

    /**
     * Matches by type only, so every EmptySubscriptionsType goes to this delegate, whatever its
     * callback.
     */
    override fun matchesItem(item: InvoicesAdapterType) = item is EmptySubscriptionsType

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): EmptySubscriptionsViewHolder {
        val binding = parent.createBinding(ItemPaymentsEmptySubscriptionsListBinding::inflate)
        return EmptySubscriptionsViewHolder(binding)
    }

    inner class EmptySubscriptionsViewHolder(binding: ItemPaymentsEmptySubscriptionsListBinding) :
        InvoicesViewHolder<ItemPaymentsEmptySubscriptionsListBinding, EmptySubscriptionsType>(binding) {

        override fun bind(item: EmptySubscriptionsType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            // The handler is attached to listView, not to a dedicated button, so a tap on that
            // whole view starts the callback captured from this item.
            getBinding().listView.setDebouncedClickListener { invokeClick(item) }
        }

        private fun invokeClick(type: EmptySubscriptionsType) {
            type.onCreateSubscriptionClicked?.invoke()
        }
    }
}
