/*
 * View holder for the dashed divider row, with no bind override because the row shows nothing
 * taken from its item. The binding only supplies its root to the base holder, and creator pairs
 * the divider view type with a factory that inflates the layout.
 */
package ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.delegate

import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemTotalBalanceDashedDividerBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

internal class TotalBalanceDashedDividerDelegate(
    binding: ItemTotalBalanceDashedDividerBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceDashedDividerAdapterType>(binding.root) {

    companion object {
        // Pairs the divider view type with a factory that inflates this holder.
        val creator: Pair<Int, (ViewGroup) -> TotalBalanceDashedDividerDelegate>
            get() = Pair(TotalBalanceDashedDividerAdapterType.getViewType()) {
                // The getter builds a new Pair and factory on every read of creator.
                TotalBalanceDashedDividerDelegate(
                    ViewUtil.createBinding(it, ItemTotalBalanceDashedDividerBinding::inflate)
                )
            }
    }
}
