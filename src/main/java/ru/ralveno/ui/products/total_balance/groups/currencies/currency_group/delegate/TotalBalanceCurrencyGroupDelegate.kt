/*
 * Binds a currency group row: a title, a collapse icon and a nested RecyclerView of divider and
 * product rows. creator registers the holder under the group view type. bind fills everything.
 * bindPayload, fed by TotalBalanceCurrencyGroupPayload, resubmits the nested list and redraws the
 * header without touching the title. Check and collapse clicks are not applied here; they are
 * passed to the supplied callbacks, and the row changes only when a new item is bound.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.delegate

import android.view.View
import android.view.ViewGroup
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTotalBalanceCurrencyGroupBinding
import ru.ralveno.ui.products.total_balance.products.default_product.delegate.TotalBalanceDefaultProductDelegate
import ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.delegate.TotalBalanceDashedDividerDelegate
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.DiffUtilsPayload
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class TotalBalanceCurrencyGroupDelegate(
    private val binding: ItemTotalBalanceCurrencyGroupBinding,
    private val onItemCheckChanged: (Any?, Any?) -> Unit,
    private val onItemCollapseChanged: (Any?, Any?) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceCurrencyGroupAdapterType>(binding.root) {

    companion object {

        // Pairs the group view type with a factory that inflates this holder
        fun creator(
            onItemCheckChanged: (Any?, Any?) -> Unit,
            onItemCollapseChanged: (Any?, Any?) -> Unit
        ): Pair<Int, (ViewGroup) -> TotalBalanceCurrencyGroupDelegate> =
            TotalBalanceCurrencyGroupAdapterType.viewTypeId to { parent: ViewGroup ->
                val binding = parent.createBinding(ItemTotalBalanceCurrencyGroupBinding::inflate)
                TotalBalanceCurrencyGroupDelegate(binding, onItemCheckChanged, onItemCollapseChanged)
            }
    }

    /**
     * Nested adapter built from two row creators; product rows send their check changes through
     * the same onItemCheckChanged callback this holder received.
     */
    private val adapter by IntellijAdapter(
        TotalBalanceDashedDividerDelegate.creator,
        TotalBalanceDefaultProductDelegate.creator(onItemCheckChanged)
    )

    init {
        // Attached once per holder, so recycled holders reuse the nested adapter and only submit
        // new lists.
        binding.recyclerView.adapter = adapter
    }

    override fun bind(data: TotalBalanceCurrencyGroupAdapterType) {
        super.bind(data)

        val binding = binding

        bindHeader(data)

        binding.titleText.text = data.title

        adapter.submitList(data.items)
    }

    private fun bindHeader(data: TotalBalanceCurrencyGroupAdapterType) {

        val binding = binding

        bindCollapsed(data.collapsed)

        // The listener captures this data, so it is set again on every bind and payload. A click
        // asks for the opposite of the bound state; for example, collapsed=true sends false.
        binding.iconView.setDebouncedClickListener { onItemCollapseChanged(data, !data.collapsed) }
    }

    private fun bindCollapsed(isCollapsed: Boolean) {

        val binding = binding
        val icon = if (isCollapsed) R.drawable.w1 else R.drawable.K1

        binding.iconView.setImageResource(icon)
        // GONE removes the nested list from layout, so a collapsed group shows only its header,
        // while the list still receives items.
        binding.recyclerView.visibility = if (!isCollapsed) View.VISIBLE else View.GONE
    }

    override fun bindPayload(payload: DiffUtilsPayload) {
        payload as TotalBalanceCurrencyGroupPayload

        // The title is left as it was, because this payload is built only for changes to active,
        // items or collapsed.
        adapter.submitList(payload.newItem.items)
        bindHeader(payload.newItem)
    }
}
