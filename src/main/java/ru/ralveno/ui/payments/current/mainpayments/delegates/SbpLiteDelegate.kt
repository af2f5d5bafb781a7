/*
 * Renders a single tappable row that forwards taps to a callback carried by the list item. The
 * delegate recognizes SbpLiteType, inflates the binding into SbpViewHolder and reuses one diff
 * callback. bind attaches the listener to sbpContainer.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsSbpLiteBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SbpLiteDelegate : PaymentsDelegate<ItemPaymentsSbpLiteBinding, SbpLiteDelegate.SbpLiteType> {

    private val diffUtil = SbpLiteDiffCallback()

    override val layoutId = R.layout.item_payments_sbp_lite

    override fun matchesItem(item: PaymentsAdapterType) = item is SbpLiteType

    override fun getDiffCallback() = diffUtil

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsSbpLiteBinding, SbpLiteType> {
        return SbpViewHolder(parent.createBinding(ItemPaymentsSbpLiteBinding::inflate))
    }

    /**
     * The callback may be null; a tap then calls nothing.
     */
    data class SbpLiteType(
        val openSbpLiteClick: (() -> Unit)?,
    ) : PaymentsAdapterType

    inner class SbpViewHolder(binding: ItemPaymentsSbpLiteBinding) :
        PaymentsViewHolder<ItemPaymentsSbpLiteBinding, SbpLiteType>(binding) {

        /**
         * With the safe call, a null openSbpLiteClick turns the tap into a no-op.
         */
        private fun invokeClick(type: SbpLiteType) {
            type.openSbpLiteClick?.invoke()
        }

        /**
         * The listener captures the item passed to this call; it is set on every bind because a
         * recycled holder may receive a different item.
         */
        override fun bind(item: SbpLiteType) {
            binding.sbpContainer.setDebouncedClickListener {
                invokeClick(item)
            }
        }
    }
}
