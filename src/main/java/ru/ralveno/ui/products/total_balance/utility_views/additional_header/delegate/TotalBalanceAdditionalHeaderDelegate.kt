/*
 * View holder that renders the header row. The companion's creator pairs the header view type with
 * a factory that inflates the binding against the parent, and bind fills the holder's two text
 * views from the item.
 */
package ru.ralveno.ui.products.total_balance.utility_views.additional_header.delegate

import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemTotalBalanceAdditionalCategoryTitleBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

internal class TotalBalanceAdditionalHeaderDelegate(
    private val binding: ItemTotalBalanceAdditionalCategoryTitleBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceAdditionalHeaderAdapterType>(binding.root) {

    override fun bind(item: TotalBalanceAdditionalHeaderAdapterType) {
        // The base holder's bind runs first, before the texts are written.
        super.bind(item)

        // The subtitle goes into firstText and the title into secondText, so the subtitle shows in
        // the first view; swapping these lines reverses them on screen.
        binding.firstText.text = item.subtitle
        binding.secondText.text = item.title
    }

    companion object {
        // Pairs the header view type with a factory that inflates this holder.
        val creator: Pair<Int, (ViewGroup) -> TotalBalanceAdditionalHeaderDelegate>
            get() = Pair(TotalBalanceAdditionalHeaderAdapterType.getViewType()) {
                // Because creator is a getter, each read builds a new Pair and lambda; the lambda
                // receives the parent ViewGroup as it.
                TotalBalanceAdditionalHeaderDelegate(
                    ViewUtil.createBinding(
                        it,
                        ItemTotalBalanceAdditionalCategoryTitleBinding::inflate
                    )
                )
            }
    }
}
