/*
 * View holder for a default products group. It shows a title and amount, a checkbox bound to the
 * active flag, a collapse chevron, and a nested list of master account, default product and dashed
 * divider rows. Check and collapse actions only report through callbacks. The collapse views
 * change only when a new item is bound through bind or bindPayload.
 */
package ru.ralveno.ui.products.total_balance.groups.default_products.delegate

import android.view.View
import android.view.ViewGroup
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTotalBalanceDefaultProductsGroupBinding
import ru.ralveno.ui.products.total_balance.products.default_product.delegate.TotalBalanceDefaultProductDelegate
import ru.ralveno.ui.products.total_balance.products.master_account.delegate.TotalBalanceMasterAccountDelegate
import ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.delegate.TotalBalanceDashedDividerDelegate
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.DiffUtilsPayload
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class TotalBalanceDefaultProductsGroupDelegate(
    private val binding: ItemTotalBalanceDefaultProductsGroupBinding,
    private val onItemCheckChanged: (AdapterType, Boolean) -> Unit,
    private val onItemCollapseChanged: (AdapterType, Boolean) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TotalBalanceDefaultProductsGroupAdapterType>(binding.root) {

    /**
     * Child rows get the same check callback as the group, so their toggles reach the same
     * handler. The collapse callback is not passed down.
     */
    private val adapter by IntellijAdapter(
        TotalBalanceMasterAccountDelegate.creator(onItemCheckChanged),
        TotalBalanceDefaultProductDelegate.creator(onItemCheckChanged),
        TotalBalanceDashedDividerDelegate.creator,
    )

    init {
        // The nested adapter is attached once per holder and reused across every later bind.
        binding.recyclerView.adapter = adapter
    }

    /**
     * With collapsed true, the chevron points up and both the container and the list are hidden.
     * With collapsed false and changeActiveStatus false, the chevron points down, the list shows
     * and the container stays hidden.
     */
    private fun bindCollapseState(item: TotalBalanceDefaultProductsGroupAdapterType) = with(binding) {
        iconView.setImageResource(
            if (item.collapsed) R.drawable.farm_icon_chevrone_top_small
            else R.drawable.farm_icon_chevrone_bottom_small
        )

        // The active switch is shown only for an expanded group that allows changing its status
        containerLayout.visibility =
            if (item.collapsed || !item.changeActiveStatus) View.GONE
            else View.VISIBLE
        recyclerView.visibility =
            if (item.collapsed) View.GONE
            else View.VISIBLE
    }

    private fun bindCollapseClick(item: TotalBalanceDefaultProductsGroupAdapterType) {
        bindCollapseState(item)

        // The listener captures this item, so it is reset on each bind and payload. Otherwise a
        // click would invert a stale collapsed value.
        binding.iconView.setDebouncedClickListener {
            onItemCollapseChanged(item, !item.collapsed)
        }
    }

    private fun bindCheckbox(item: TotalBalanceDefaultProductsGroupAdapterType) {
        // Removing the listener first keeps the programmatic isChecked change from firing
        // onItemCheckChanged for the previous item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = item.active
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onItemCheckChanged(item, isChecked)
        }
    }

    /**
     * The payload path updates the amount, nested list, checkbox and collapse state in place, and
     * leaves secondText untouched.
     */
    override fun bindPayload(item: DiffUtilsPayload) = with(binding) {
        item as TotalBalanceDefaultProductsGroupPayload
        firstText.text = item.newItem.amount

        adapter.submitList(item.newItem.items)

        bindCheckbox(item.newItem)
        bindCollapseClick(item.newItem)
    }

    override fun bind(item: TotalBalanceDefaultProductsGroupAdapterType) = with(binding) {
        super.bind(item)

        bindCollapseClick(item)

        secondText.text = item.title
        firstText.text = item.amount

        bindCheckbox(item)
        adapter.submitList(item.items)
    }

    companion object {
        /**
         * Pairs the group's view type with a factory that inflates the binding and wires both
         * callbacks into a new holder.
         */
        fun creator(
            onItemCheckChanged: (AdapterType, Boolean) -> Unit,
            onItemCollapseChanged: (AdapterType, Boolean) -> Unit,
        ): Pair<Int, (ViewGroup) -> TotalBalanceDefaultProductsGroupDelegate> =
            TotalBalanceDefaultProductsGroupAdapterType.VIEW_TYPE to
                    { viewGroup: ViewGroup ->
                        viewGroup.createBinding(ItemTotalBalanceDefaultProductsGroupBinding::inflate).let {
                            TotalBalanceDefaultProductsGroupDelegate(it, onItemCheckChanged, onItemCollapseChanged)
                        }
                    }
    }
}
