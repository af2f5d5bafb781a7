/*
 * Renders one filter as a button in a list. getCreator captures a click callback and returns a
 * pair of view type and factory, so every holder built by that factory shares the one callback.
 * Bind sets the button's title and an icon click handler that reports the bound FilterUiItem.
 */
package ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders

import android.view.ViewGroup
import ru.ralveno.subscriptions.databinding.SsItemFilterBinding
import ru.ralveno.subscriptions.presentation.models.FilterUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class SubscriptionsFilterViewHolder(
    private val binding: SsItemFilterBinding,
    private val itemClickListener: (FilterUiItem) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<FilterUiItem>(binding.root) {

    private val button = binding.btnFilter

    override fun bind(item: FilterUiItem) {
        super.bind(item)
        button.setText(item.title)
        // Set in bind rather than at construction, so after the holder is recycled for another
        // filter a tap reports the item now shown, not the first one bound.
        button.setIconClickListener { itemClickListener(item) }
    }

    companion object {

        fun getCreator(
            itemClickListener: (FilterUiItem) -> Unit
        ) = FilterUiItem.VIEW_TYPE to { parent: ViewGroup ->
            createViewHolder(itemClickListener, parent)
        }

        private fun createViewHolder(
            itemClickListener: (FilterUiItem) -> Unit,
            parent: ViewGroup
        ): SubscriptionsFilterViewHolder {
            val binding = parent.createBinding(SsItemFilterBinding::inflate)
            return SubscriptionsFilterViewHolder(binding, itemClickListener)
        }
    }
}
