/*
 * Binds a MerchantUiItem to a checkable control that shows the merchant name, and reports user
 * toggles to a listener supplied through the factory. Each bind clears the old change listener,
 * sets the title and checked state, and then installs a new listener for the current item.
 */
package ru.ralveno.subscriptions.presentation.base.recycler.viewholders

import android.view.ViewGroup
import ru.ralveno.subscriptions.databinding.SsItemSubscriptionFilterMerchantBinding
import ru.ralveno.subscriptions.presentation.models.MerchantUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

/**
 * ViewHolder для [MerchantUiItem]
 */
internal class MerchantViewHolder(
    private val binding: SsItemSubscriptionFilterMerchantBinding,
    private val itemCheckListener: (MerchantUiItem) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<MerchantUiItem>(binding.root) {

    private val controlView = binding.control

    override fun bind(item: MerchantUiItem) {
        super.bind(item)

        // Dropped first so that setChecked below does not fire the previous item's callback when a
        // recycled holder is rebound.
        controlView.setOnCheckedChangeListener(null)
        controlView.setTitle(item.name)
        controlView.setChecked(item.checked)
        controlView.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                // A state equal to item.checked is ignored. Otherwise the item is passed on
                // unchanged: if item.checked is false and the user checks the control, the
                // listener receives an item whose checked is still false.
                item.checked -> return@setOnCheckedChangeListener
                else -> itemCheckListener(item)
            }
        }
    }

    companion object {
        fun getHolderFactory(
            itemCheckListener: (MerchantUiItem) -> Unit
        ): Pair<Int, (ViewGroup) -> MerchantViewHolder> =
            MerchantUiItem.VIEW_TYPE to { parent -> createHolder(itemCheckListener, parent) }

        private fun createHolder(itemCheckListener: (MerchantUiItem) -> Unit, parent: ViewGroup): MerchantViewHolder {
            val binding = parent.createBinding(SsItemSubscriptionFilterMerchantBinding::inflate)
            return MerchantViewHolder(binding, itemCheckListener)
        }
    }
}
