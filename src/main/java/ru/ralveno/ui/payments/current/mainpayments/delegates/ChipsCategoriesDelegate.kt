/*
 * Hosts a nested horizontal list of category chips as one row of the payments list. The item
 * carries a ready-made ListAdapter, which the holder attaches to its RecyclerView. Diffing looks
 * only at the nested adapter's item count and current list, not at the adapter instance.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.AppItemChipsCategoriesBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx

internal class ChipsCategoriesDelegate : PaymentsDelegate<AppItemChipsCategoriesBinding, ChipsCategoriesDelegate.ChipsCategoriesAdapterType> {

    @LayoutRes
    override val layoutId: Int = R.layout.app_item_chips_categories

    override fun getDiffCallback(): DiffUtil.ItemCallback<ChipsCategoriesAdapterType> =
        object : DiffUtil.ItemCallback<ChipsCategoriesAdapterType>() {
            override fun areItemsTheSame(
                oldItem: ChipsCategoriesAdapterType,
                newItem: ChipsCategoriesAdapterType
            ): Boolean {
                // Two chip rows count as the same item when their adapters hold the same number of
                // entries, for example 5 and 5. With 5 and 6 entries, the list treats the row as
                // removed and re-added.
                return oldItem.adapter.itemCount == newItem.adapter.itemCount
            }

            override fun areContentsTheSame(
                oldItem: ChipsCategoriesAdapterType,
                newItem: ChipsCategoriesAdapterType
            ): Boolean {
                // currentList equality compares the nested items element by element, so a list
                // with the same count but a changed entry makes the row rebind.
                return oldItem.adapter.itemCount == newItem.adapter.itemCount
                        && oldItem.adapter.currentList == newItem.adapter.currentList
            }
        }

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is ChipsCategoriesAdapterType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *> {
        return ChipsCategoriesViewHolder(parent.createBinding(AppItemChipsCategoriesBinding::inflate))
    }

    data class ChipsCategoriesAdapterType(
        val adapter: ListAdapter<*, *>
    ) : PaymentsAdapterType

    inner class ChipsCategoriesViewHolder(binding: AppItemChipsCategoriesBinding) :
        PaymentsViewHolder<AppItemChipsCategoriesBinding, ChipsCategoriesAdapterType>(binding) {

        /**
         * The decoration is added once per holder here rather than in bind, since each
         * addItemDecoration call stacks another 8 dp spacer on the same RecyclerView.
         */
        init {
            binding.recyclerView.addItemDecoration(
                SpaceDividerItemDecoration(
                    binding.root.context,
                    RecyclerView.HORIZONTAL,
                    false,
                    8.dpToPx()
                )
            )
        }

        override fun bind(item: ChipsCategoriesAdapterType) {
            // Assigning the adapter on bind replaces whatever adapter the recycled holder showed
            // before.
            binding.recyclerView.adapter = item.adapter
        }
    }
}
