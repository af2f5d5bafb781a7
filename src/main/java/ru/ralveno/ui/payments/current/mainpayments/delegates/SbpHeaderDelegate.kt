/*
 * Supplies the payments list with a fixed header row. The delegate reports its layout, recognizes
 * SbpHeaderType items, builds a holder from the inflated binding and hands out one shared diff
 * callback. The row carries no data, so binding leaves the layout as inflated.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsSbpHeaderBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class SbpHeaderDelegate : PaymentsDelegate<ItemPaymentsSbpHeaderBinding, SbpHeaderDelegate.SbpHeaderType> {

    private val diffUtil = SbpHeaderDiffCallback()

    override val layoutId = R.layout.item_payments_sbp_header

    /**
     * True only for SbpHeaderType instances; every other PaymentsAdapterType is left unmatched
     * here.
     */
    override fun matchesItem(item: PaymentsAdapterType) = item is SbpHeaderType

    override fun getDiffCallback() = diffUtil

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsSbpHeaderBinding, SbpHeaderType> {
        return SbpViewHolder(parent.createBinding(ItemPaymentsSbpHeaderBinding::inflate))
    }

    /**
     * Has no properties, so any instance is interchangeable with any other.
     */
    class SbpHeaderType : PaymentsAdapterType

    inner class SbpViewHolder(binding: ItemPaymentsSbpHeaderBinding) :
        PaymentsViewHolder<ItemPaymentsSbpHeaderBinding, SbpHeaderType>(binding) {

        /**
         * Nothing to set, since SbpHeaderType holds no data.
         */
        override fun bind(item: SbpHeaderType) {
        }
    }
}
