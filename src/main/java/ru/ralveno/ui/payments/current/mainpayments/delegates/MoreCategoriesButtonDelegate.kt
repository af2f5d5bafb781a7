/*
 * Supplies the list row that leads to more categories. The delegate inflates its layout and
 * matches MoreCategoriesAdapterType items. Its view holder makes the whole row clickable and
 * forwards taps to the item's optional callback. Unlike the stateless rows, diffing here relies on
 * the data class equality of the single callback field.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemPaymentMoreCategoriesBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class MoreCategoriesButtonDelegate :
    PaymentsDelegate<ItemPaymentMoreCategoriesBinding, MoreCategoriesButtonDelegate.MoreCategoriesAdapterType> {

    data class MoreCategoriesAdapterType(
        var onMoreButtonClick: (() -> Unit)?,
    ) : PaymentsAdapterType

    /**
     * Both checks use the data class equals, which compares onMoreButtonClick. Equal items count
     * as the same, unchanged row. A new list whose callback is not equal to the old one counts as
     * a different item, so the row is replaced and bound again.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<MoreCategoriesAdapterType>() {
        override fun areItemsTheSame(
            oldItem: MoreCategoriesAdapterType,
            newItem: MoreCategoriesAdapterType
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: MoreCategoriesAdapterType,
            newItem: MoreCategoriesAdapterType
        ): Boolean = oldItem == newItem
    }

    override val layoutId: Int = R.layout.item_payment_more_categories

    override fun getDiffCallback(): DiffUtil.ItemCallback<MoreCategoriesAdapterType> = diffUtil

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is MoreCategoriesAdapterType

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentMoreCategoriesBinding, MoreCategoriesAdapterType> {
        val binding = parent.createBinding(ItemPaymentMoreCategoriesBinding::inflate)
        return CategoriesHeaderViewHolder(binding)
    }

    inner class CategoriesHeaderViewHolder(
        binding: ItemPaymentMoreCategoriesBinding,
    ) : PaymentsViewHolder<ItemPaymentMoreCategoriesBinding, MoreCategoriesAdapterType>(binding) {

        private fun invokeClick(type: MoreCategoriesAdapterType) {
            type.onMoreButtonClick?.let { it.invoke() }
        }

        /**
         * The listener goes on the root view and is reset at each bind, capturing the current
         * item. invokeClick does nothing when onMoreButtonClick is null.
         */
        override fun bind(item: MoreCategoriesAdapterType) {
            binding.root.setDebouncedClickListener {
                invokeClick(item)
            }
        }
    }
}
