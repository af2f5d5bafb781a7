/*
 * Supplies the loading placeholder for the category chips in the payments list. matchesItem claims
 * ChipsCategoriesLoadingType items, createViewHolder inflates the placeholder layout into a
 * ChipsShimmerViewHolder, and bind starts a shimmer on its root. The item carries no data and only
 * marks where the placeholder sits.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.PlaceholderPaymentsCategoriesChipsBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class ChipsCategoriesLoadingDelegate :
    PaymentsDelegate<PlaceholderPaymentsCategoriesChipsBinding, ChipsCategoriesLoadingDelegate.ChipsCategoriesLoadingType> {

    /**
     * Both checks return true, so any two placeholder items count as the same unchanged row, and a
     * new list keeps the existing holder without rebinding it.
     */
    override fun getDiffCallback() = object : DiffUtil.ItemCallback<ChipsCategoriesLoadingType>() {
        override fun areItemsTheSame(
            oldItem: ChipsCategoriesLoadingType,
            newItem: ChipsCategoriesLoadingType,
        ): Boolean = true

        override fun areContentsTheSame(
            oldItem: ChipsCategoriesLoadingType,
            newItem: ChipsCategoriesLoadingType,
        ): Boolean = true
    }

    override val layoutId: Int = R.layout.placeholder_payments_categories_chips

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is ChipsCategoriesLoadingType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *> {
        return ChipsShimmerViewHolder(parent.createBinding(PlaceholderPaymentsCategoriesChipsBinding::inflate))
    }

    inner class ChipsShimmerViewHolder(
        binding: PlaceholderPaymentsCategoriesChipsBinding,
    ) : PaymentsViewHolder<PlaceholderPaymentsCategoriesChipsBinding, ChipsCategoriesLoadingType>(binding) {

        override fun bind(item: ChipsCategoriesLoadingType) {
            // The shimmer is started on every bind, including when a recycled holder is reused for
            // a new placeholder.
            binding.root.startShimmerAnimation()
        }
    }

    /**
     * The class has no fields and no equals override, so the diff callback above, not instance
     * identity, decides that two placeholders match.
     */
    class ChipsCategoriesLoadingType : PaymentsAdapterType
}
