/*
 * Supplies the payments list with a placeholder row for the favorites section: matchesItem claims
 * FavoritesLoadingType items, createViewHolder inflates the placeholder binding through ViewUtil,
 * and bind starts the shimmer on its root view. The diff callback treats every pair of
 * placeholders as the same unchanged item, so a refreshed list that still holds a placeholder
 * keeps the existing row.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.PlaceholderPaymentsFavoritesBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.ViewUtil

class FavoritesLoadingDelegate : PaymentsDelegate<PlaceholderPaymentsFavoritesBinding, FavoritesLoadingDelegate.FavoritesLoadingType> {

    override val layoutId: Int = R.layout.placeholder_payments_favorites

    private val diffUtil = object: DiffUtil.ItemCallback<FavoritesLoadingType>() {
        override fun areItemsTheSame(
            oldItem: FavoritesLoadingType,
            newItem: FavoritesLoadingType
        ): Boolean {
            // Any two placeholders count as one item, since FavoritesLoadingType carries no data
            // to tell them apart.
            return true
        }

        override fun areContentsTheSame(
            oldItem: FavoritesLoadingType,
            newItem: FavoritesLoadingType
        ): Boolean {
            // Returning true means DiffUtil never asks for a rebind.
            return true
        }

    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<FavoritesLoadingType> = diffUtil

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is FavoritesLoadingType

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<PlaceholderPaymentsFavoritesBinding, FavoritesLoadingType> {
        val binding = ViewUtil.createBinding(parent, PlaceholderPaymentsFavoritesBinding::inflate)
        return FavoritesShimmerViewHolder(binding)
    }

    /**
     * Has no fields or equals, so only the diff callback above makes instances match.
     */
    class FavoritesLoadingType : PaymentsAdapterType

    inner class FavoritesShimmerViewHolder(binding: PlaceholderPaymentsFavoritesBinding) : PaymentsViewHolder<PlaceholderPaymentsFavoritesBinding, FavoritesLoadingType>(binding) {
        override fun bind(item: FavoritesLoadingType) {
            // Runs on every bind, so a recycled holder restarts its shimmer.
            getBinding().root.startShimmerAnimation()
        }

    }
}
