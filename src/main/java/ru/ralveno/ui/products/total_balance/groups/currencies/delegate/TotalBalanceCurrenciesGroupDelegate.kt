/*
 * Holds one currencies group row: header texts, a checkbox for the active flag, a collapse icon
 * and a nested list of currency groups and line dividers. Check and collapse events, from this row
 * or from nested groups, go to the two callbacks, and the holder never changes the item itself. A
 * full bind sets every view, while a payload bind skips the title and reuses the same helpers.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.delegate

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTotalBalanceDefaultProductsGroupBinding
import ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.delegate.TotalBalanceCurrencyGroupDelegate
import ru.ralveno.ui.products.total_balance.utility_views.line_divider.delegate.TotalBalanceLineDividerDelegate
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.DiffUtilsPayload
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class TotalBalanceCurrenciesGroupDelegate(
    private val binding: ItemTotalBalanceDefaultProductsGroupBinding,
    private val onItemCheckChanged: (AdapterType, Boolean) -> Unit,
    private val onItemCollapseChanged: (AdapterType, Boolean) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceCurrenciesGroupAdapterType>(binding.root) {

    /**
     * Nested groups report untyped values, so both lambdas cast them before forwarding to this
     * row's callbacks.
     */
    private val adapter by IntellijAdapter(
        TotalBalanceLineDividerDelegate.delegate,
        TotalBalanceCurrencyGroupDelegate.creator(
            { item, checked -> onItemCheckChanged(item as AdapterType, checked as Boolean) },
            { item, collapse -> onItemCollapseChanged(item as AdapterType, collapse as Boolean) }
        )
    )

    /**
     * Attached once per holder; later binds only submit new lists.
     */
    init {
        binding.recyclerView.adapter = adapter
    }

    /**
     * For example, collapsed = true shows the g1 icon and hides the information text, the
     * container and the list, whatever the other flags are.
     */
    private fun TotalBalanceCurrenciesGroupAdapterType.bindState() {
        binding.iconView.setImageResource(if (collapsed) R.drawable.g1 else R.drawable.q1)
        // Information text needs both a non-null value and an expanded row.
        binding.titleText.visibility = if (information == null || collapsed) GONE else VISIBLE
        binding.containerLayout.visibility = if (changeActiveStatus && !collapsed) VISIBLE else GONE
        binding.recyclerView.visibility = if (collapsed) GONE else VISIBLE
    }

    private fun TotalBalanceCurrenciesGroupAdapterType.bindCollapseButton() {
        bindState()
        // Sends the opposite of the bound collapsed value; the icon only changes once a new item
        // with that value is bound.
        binding.iconView.setDebouncedClickListener { onItemCollapseChanged(this, !this.collapsed) }
    }

    private fun TotalBalanceCurrenciesGroupAdapterType.bindCheckbox() {
        // Detach the old listener so restoring the state does not report a change
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = active
        // The lambda captures this item, so reports go out with the latest bound item.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onItemCheckChanged(this, isChecked)
        }
    }

    /**
     * Only amount, information, children, checkbox and collapse state are rebound. The title
     * text keeps its earlier value.
     */
    override fun bindPayload(item: DiffUtilsPayload) {
        // Any other payload type throws ClassCastException here.
        val payload = item as TotalBalanceCurrenciesGroupPayload
        binding.firstText.text = payload.newItem.amount
        binding.titleText.text = payload.newItem.information
        adapter.submitList(payload.newItem.items)
        payload.newItem.bindCheckbox()
        payload.newItem.bindCollapseButton()
    }

    override fun bind(item: TotalBalanceCurrenciesGroupAdapterType) {
        super.bind(item)
        item.bindCollapseButton()
        binding.secondText.text = item.title
        binding.firstText.text = item.amount
        binding.titleText.text = item.information
        item.bindCheckbox()
        adapter.submitList(item.items)
    }

    companion object {
        /**
         * Pairs the view type with a factory that inflates the binding into the given parent, for
         * registration with an adapter.
         */
        fun creator(
            onItemCheckChanged: (AdapterType, Boolean) -> Unit,
            onItemCollapseChanged: (AdapterType, Boolean) -> Unit
        ): Pair<Int, (ViewGroup) -> TotalBalanceCurrenciesGroupDelegate> =
            TotalBalanceCurrenciesGroupAdapterType.VIEW_TYPE to {
                TotalBalanceCurrenciesGroupDelegate(
                    it.createBinding(ItemTotalBalanceDefaultProductsGroupBinding::inflate),
                    onItemCheckChanged,
                    onItemCollapseChanged
                )
            }
    }
}
