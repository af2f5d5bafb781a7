/*
 * Supplies the row that holds the nested favorites list. The item wraps a ready ListAdapter, and
 * bind attaches that adapter to the row's list view. Diffing reads the nested adapters' live item
 * count and currentList at the moment the outer list is compared.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsFavoritesBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class FavoritesListDelegate :
    PaymentsDelegate<ItemPaymentsFavoritesBinding, FavoritesListDelegate.FavoritesAdapterType> {

    override fun getDiffCallback() = object : DiffUtil.ItemCallback<FavoritesAdapterType>() {
        override fun areItemsTheSame(
            oldItem: FavoritesAdapterType,
            newItem: FavoritesAdapterType,
        ): Boolean {
            // Row identity is the item count: old 3 and new 3 keep the same row and go on to the
            // content check, while 3 and 4 make it a different row that gets replaced.
            return oldItem.favoritesAdapter.itemCount == newItem.favoritesAdapter.itemCount
        }

        override fun areContentsTheSame(
            oldItem: FavoritesAdapterType,
            newItem: FavoritesAdapterType,
        ): Boolean {
            // Contents match when the counts are equal and currentList is equal element by
            // element. If the old and new items wrap the same adapter instance, both sides read
            // one list, so they always compare equal.
            return oldItem.favoritesAdapter.itemCount == newItem.favoritesAdapter.itemCount &&
                oldItem.favoritesAdapter.currentList == newItem.favoritesAdapter.currentList
        }
    }

    override val layoutId: Int = R.layout.item_payments_favorites

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is FavoritesAdapterType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *> {
        return FavoritesViewHolder(parent.createBinding(ItemPaymentsFavoritesBinding::inflate))
    }

    inner class FavoritesViewHolder(
        binding: ItemPaymentsFavoritesBinding,
    ) : PaymentsViewHolder<ItemPaymentsFavoritesBinding, FavoritesAdapterType>(binding) {

        override fun bind(item: FavoritesAdapterType) {
            // The nested list's items come from the wrapped adapter; this holder only attaches it,
            // on every bind.
            binding.listView.adapter = item.favoritesAdapter
        }
    }

    data class FavoritesAdapterType(
        val favoritesAdapter: ListAdapter<*, *>,
    ) : PaymentsAdapterType
}
