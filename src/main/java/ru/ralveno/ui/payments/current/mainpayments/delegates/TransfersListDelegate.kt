/*
 * Supplies one row type for the payments list: a row that hosts another ListAdapter inside its own
 * RecyclerView. The caller routes items here through matchesItem, builds the row with
 * createViewHolder, and compares rows with the diff callback. Rows are compared by the nested
 * adapter's item count and current list, not by which adapter instance they hold.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsTransfersBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class TransfersListDelegate : PaymentsDelegate<ItemPaymentsTransfersBinding, TransfersListDelegate.TransfersAdapterType> {

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsTransfersBinding, TransfersAdapterType> {
        val binding: ItemPaymentsTransfersBinding = parent.createBinding(ItemPaymentsTransfersBinding::inflate)

        // The inner view holder only attaches the item's nested adapter, so one holder can serve
        // any TransfersAdapterType.
        return FavoritesViewHolder(binding)
    }

    override val layoutId: Int = R.layout.item_payments_transfers

    override fun getDiffCallback(): DiffUtil.ItemCallback<TransfersAdapterType> = diffCallback

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is TransfersAdapterType

    private val diffCallback = object : DiffUtil.ItemCallback<TransfersAdapterType>() {
        // Two rows count as the same item whenever their nested adapters hold the same number of
        // items, for example 3 and 3, even if the adapters are different objects.
        override fun areItemsTheSame(
            oldItem: TransfersAdapterType,
            newItem: TransfersAdapterType
        ): Boolean = oldItem.transfersAdapter.itemCount == newItem.transfersAdapter.itemCount

        // Compares the nested adapters' current lists by element equality, so a changed element
        // yields a content change even when the count matched.
        override fun areContentsTheSame(
            oldItem: TransfersAdapterType,
            newItem: TransfersAdapterType
        ): Boolean = oldItem.transfersAdapter.currentList == newItem.transfersAdapter.currentList

    }

    /**
     * Equality of this data class uses the wrapped adapter's own equality.
     */
    data class TransfersAdapterType(val transfersAdapter: ListAdapter<*, out RecyclerView.ViewHolder>): PaymentsAdapterType

    inner class FavoritesViewHolder(
        binding: ItemPaymentsTransfersBinding,
    ) : PaymentsViewHolder<ItemPaymentsTransfersBinding, TransfersAdapterType>(binding) {

        override fun bind(item: TransfersAdapterType) {
            // Every bind sets the adapter again, replacing whatever a recycled holder showed
            // before.
            binding.list.adapter = item.transfersAdapter
        }

    }
}
