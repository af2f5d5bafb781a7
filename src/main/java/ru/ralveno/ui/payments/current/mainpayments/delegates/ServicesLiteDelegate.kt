/*
 * Draws a single clickable row that opens the lite services view through a callback carried by its
 * item. matchesItem selects this delegate for ServicesLiteType, and bind only attaches a debounced
 * click listener that forwards to that callback.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsServicesLiteBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ServicesLiteDelegate : PaymentsDelegate<ItemPaymentsServicesLiteBinding, ServicesLiteDelegate.ServicesLiteType> {

    override val layoutId: Int = R.layout.item_payments_services_lite

    /**
     * Items always compare equal, so a new ServicesLiteType with a different callback triggers no
     * rebind, and the listener keeps the callback from the item it was last bound with.
     */
    private val diffUtil =
        object : DiffUtil.ItemCallback<ServicesLiteType>() {
            override fun areItemsTheSame(
                oldItem: ServicesLiteType,
                newItem: ServicesLiteType
            ): Boolean = true

            override fun areContentsTheSame(
                oldItem: ServicesLiteType,
                newItem: ServicesLiteType
            ): Boolean = true
        }

    override fun getDiffCallback(): DiffUtil.ItemCallback<ServicesLiteType> {
        return diffUtil
    }

    override fun matchesItem(item: PaymentsAdapterType): Boolean =
        item is ServicesLiteType

    override fun createViewHolder(parent: ViewGroup): MakeSubscriptionViewHolder =
        MakeSubscriptionViewHolder(parent.createBinding(ItemPaymentsServicesLiteBinding::inflate))

    inner class MakeSubscriptionViewHolder(itemBinding: ItemPaymentsServicesLiteBinding) :
        PaymentsViewHolder<ItemPaymentsServicesLiteBinding, ServicesLiteType>(itemBinding) {

        override fun bind(item: ServicesLiteType) = binding.root.setDebouncedClickListener { notifyOpenClick(item) }

        private fun notifyOpenClick(type: ServicesLiteType) {
            // A null callback makes the click do nothing.
            type.openServicesLiteClick?.invoke()
        }
    }

    data class ServicesLiteType(
        val openServicesLiteClick: (() -> Unit)?
    ): PaymentsAdapterType
}
