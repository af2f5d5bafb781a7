/*
 * Renders an error row whose three message views all run the same optional refresh callback when
 * clicked. The delegate recognises PaymentsErrorType items, inflates the row through its view
 * binding and wraps it in SbpViewHolder, which wires the clicks from the item on each bind. Its
 * diff callback treats every pair of error items as one row with unchanged content.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsErrorAllBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PaymentsErrorDelegate : PaymentsDelegate<ItemPaymentsErrorAllBinding, PaymentsErrorDelegate.PaymentsErrorType> {

    /**
     * createViewHolder does not read this id; it inflates through the binding class instead.
     */
    override val layoutId: Int
        get() = R.layout.item_payments_error_all

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is PaymentsErrorType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsErrorAllBinding, PaymentsErrorType> {
        val binding = parent.createBinding(ItemPaymentsErrorAllBinding::inflate)

        return SbpViewHolder(binding)
    }

    /**
     * As a data class, its equality compares the refreshClick reference; a null callback makes
     * clicks on the row do nothing.
     */
    data class PaymentsErrorType(
        val refreshClick: (() -> Unit)?,
    ) : PaymentsAdapterType

    inner class SbpViewHolder(
        binding: ItemPaymentsErrorAllBinding,
    ) : PaymentsViewHolder<ItemPaymentsErrorAllBinding, PaymentsErrorType>(binding) {
        /**
         * Each message view gets a listener tied to this item, and all three paths end in the same
         * refreshClick call.
         */
        override fun bind(item: PaymentsErrorType) {
            binding.secondError.messageView.setDebouncedClickListener { triggerRefreshFirst(item) }
            binding.firstError.messageView.setDebouncedClickListener { triggerRefreshSecond(item) }
            binding.thirdError.messageView.setDebouncedClickListener { triggerRefreshThird(item) }
        }

        private fun triggerRefreshFirst(item: PaymentsErrorType) {
            item.refreshClick?.invoke()
        }

        private fun triggerRefreshSecond(item: PaymentsErrorType) {
            item.refreshClick?.invoke()
        }

        private fun triggerRefreshThird(item: PaymentsErrorType) {
            item.refreshClick?.invoke()
        }
    }

    /**
     * Both checks always return true, so swapping one error item for another, even one with a
     * different refreshClick, produces no change and no rebind.
     */
    override fun getDiffCallback(): DiffUtil.ItemCallback<PaymentsErrorType> =
        object : DiffUtil.ItemCallback<PaymentsErrorType>() {
            override fun areItemsTheSame(
                oldItem: PaymentsErrorType,
                newItem: PaymentsErrorType,
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: PaymentsErrorType,
                newItem: PaymentsErrorType,
            ): Boolean {
                return true
            }
        }

}
