/*
 * Supplies the view holder for line divider rows. It pairs the divider's view type with a factory
 * that inflates the item layout into the parent and wraps the resulting binding. The holder binds
 * no data.
 */
package ru.ralveno.ui.products.total_balance.utility_views.line_divider.delegate

import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemTotalBalanceLineDividerBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

/**
 * A delegate displaying divider line in total balance.
 */
internal class TotalBalanceLineDividerDelegate(
    binding: ItemTotalBalanceLineDividerBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceLineDividerAdapterType>(
    parent = binding.root
) {
    internal companion object {
        /**
         * Built anew on each access. The key is the same value that
         * TotalBalanceLineDividerAdapterType.viewType() returns, so divider items and this factory
         * match.
         */
        internal val delegate
            get() = TotalBalanceLineDividerAdapterType.getViewType() to ::createViewHolder

        private fun createViewHolder(parent: ViewGroup) = ViewUtil.createBinding(parent, ItemTotalBalanceLineDividerBinding::inflate).let {
            TotalBalanceLineDividerDelegate(it)
        }
    }
}
