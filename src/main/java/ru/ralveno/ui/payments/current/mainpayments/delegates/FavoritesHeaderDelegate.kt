/*
 * Supplies the header of the favorites section. matchesItem picks FavoritesHeaderAdapterType
 * items, createViewHolder inflates the header layout, and bind makes the whole header open
 * templates through the item's openTemplatesClick.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsFavoritesHeaderBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FavoritesHeaderDelegate :
    PaymentsDelegate<ItemPaymentsFavoritesHeaderBinding, FavoritesHeaderDelegate.FavoritesHeaderAdapterType> {

    /**
     * Both checks return true, unlike in the error delegate. An item that differs only in
     * openTemplatesClick is therefore not rebound, and the header keeps the callback from its last
     * bind.
     */
    override fun getDiffCallback() = object : DiffUtil.ItemCallback<FavoritesHeaderAdapterType>() {
        override fun areItemsTheSame(
            oldItem: FavoritesHeaderAdapterType,
            newItem: FavoritesHeaderAdapterType,
        ): Boolean = true

        override fun areContentsTheSame(
            oldItem: FavoritesHeaderAdapterType,
            newItem: FavoritesHeaderAdapterType,
        ): Boolean = true
    }

    override val layoutId: Int = R.layout.item_payments_favorites_header

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is FavoritesHeaderAdapterType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *> {
        return FavoritesHeaderViewHolder(parent.createBinding(ItemPaymentsFavoritesHeaderBinding::inflate))
    }

    inner class FavoritesHeaderViewHolder(
        binding: ItemPaymentsFavoritesHeaderBinding,
    ) : PaymentsViewHolder<ItemPaymentsFavoritesHeaderBinding, FavoritesHeaderAdapterType>(binding) {

        override fun bind(item: FavoritesHeaderAdapterType) {
            // The listener sits on the root view, so a tap anywhere on the header counts; when
            // openTemplatesClick is null, the tap does nothing.
            binding.root.setDebouncedClickListener { item.openTemplatesClick?.invoke() }
        }
    }

    /**
     * The callback is wrapped in a data class, but the diff callback above never consults that
     * class's equality.
     */
    data class FavoritesHeaderAdapterType(
        val openTemplatesClick: (() -> Unit)?,
    ) : PaymentsAdapterType
}
