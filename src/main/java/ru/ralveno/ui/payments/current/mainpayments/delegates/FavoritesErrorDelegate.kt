/*
 * Supplies the error row of the favorites section. matchesItem picks FavoritesErrorAdapterType
 * items, createViewHolder inflates the error layout, and bind lets a tap on the message view retry
 * through the item's refreshClick. The callback travels inside the item, so changing it means
 * submitting a new item rather than touching the holder.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsFavoritesErrorBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FavoritesErrorDelegate :
    PaymentsDelegate<ItemPaymentsFavoritesErrorBinding, FavoritesErrorDelegate.FavoritesErrorAdapterType> {

    /**
     * Items are always the same; contents differ when refreshClick changes, so a new callback
     * triggers a rebind and the holder uses it.
     */
    override fun getDiffCallback() = object : DiffUtil.ItemCallback<FavoritesErrorAdapterType>() {
        // Returning true treats any two error items as the same row, so a changed callback updates
        // the row in place instead of removing and reinserting it.
        override fun areItemsTheSame(
            oldItem: FavoritesErrorAdapterType,
            newItem: FavoritesErrorAdapterType,
        ): Boolean = true

        override fun areContentsTheSame(
            oldItem: FavoritesErrorAdapterType,
            newItem: FavoritesErrorAdapterType,
        ): Boolean = oldItem == newItem
    }

    override val layoutId: Int = R.layout.item_payments_favorites_error

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is FavoritesErrorAdapterType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *> {
        return FavoritesErrorViewHolder(parent.createBinding(ItemPaymentsFavoritesErrorBinding::inflate))
    }

    inner class FavoritesErrorViewHolder(
        binding: ItemPaymentsFavoritesErrorBinding,
    ) : PaymentsViewHolder<ItemPaymentsFavoritesErrorBinding, FavoritesErrorAdapterType>(binding) {

        override fun bind(item: FavoritesErrorAdapterType) {
            // Each bind sets the listener again with the current item's callback; when
            // refreshClick is null, a tap does nothing.
            binding.messageView.setDebouncedClickListener { item.refreshClick?.invoke() }
        }
    }

    /**
     * The generated equals compares only refreshClick, so whether a new item counts as changed
     * depends on how the passed function values compare.
     */
    data class FavoritesErrorAdapterType(
        val refreshClick: (() -> Unit)?,
    ) : PaymentsAdapterType
}
