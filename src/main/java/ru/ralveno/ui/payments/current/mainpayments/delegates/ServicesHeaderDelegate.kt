/*
 * Shows the fixed header row above the services block. The layout carries all of the row's
 * content, so the holder binds nothing and the item type holds no data.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsServicesHeaderBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class ServicesHeaderDelegate :
    PaymentsDelegate<ItemPaymentsServicesHeaderBinding, ServicesHeaderDelegate.ServicesHeaderType> {

    override val layoutId: Int = R.layout.item_payments_services_header

    /**
     * Both checks return true, so any header in a new list is treated as the unchanged old one and
     * the row is not rebound after its first bind.
     */
    private val diffUtil =
        object : DiffUtil.ItemCallback<ServicesHeaderType>() {
            override fun areItemsTheSame(
                oldItem: ServicesHeaderType,
                newItem: ServicesHeaderType
            ): Boolean = true

            override fun areContentsTheSame(
                oldItem: ServicesHeaderType,
                newItem: ServicesHeaderType
            ): Boolean = true
        }

    override fun getDiffCallback(): DiffUtil.ItemCallback<ServicesHeaderType> {
        return diffUtil
    }

    override fun matchesItem(item: PaymentsAdapterType): Boolean =
        item is ServicesHeaderType

    override fun createViewHolder(parent: ViewGroup): MakeSubscriptionViewHolder =
        MakeSubscriptionViewHolder(parent.createBinding(ItemPaymentsServicesHeaderBinding::inflate))

    inner class MakeSubscriptionViewHolder(itemBinding: ItemPaymentsServicesHeaderBinding) :
        PaymentsViewHolder<ItemPaymentsServicesHeaderBinding, ServicesHeaderType>(itemBinding) {

        override fun bind(item: ServicesHeaderType) {
        }
    }

    /**
     * Carries no fields; matchesItem recognises the header only by this type.
     */
    class ServicesHeaderType : PaymentsAdapterType
}
