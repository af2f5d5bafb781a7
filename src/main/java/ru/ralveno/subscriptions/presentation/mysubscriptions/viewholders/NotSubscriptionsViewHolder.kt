/*
 * Supplies the list row for the state with no subscriptions. It overrides no bind, so it shows
 * only its inflated layout, and its companion offers a pair of view type and factory for building
 * it.
 */
package ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders

import android.view.ViewGroup
import ru.ralveno.subscriptions.databinding.SsItemNotSubscriptionsBinding
import ru.ralveno.subscriptions.presentation.models.NotSubscriptionsUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class NotSubscriptionsViewHolder(
    private val binding: SsItemNotSubscriptionsBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<NotSubscriptionsUiItem>(binding.root) {

    companion object {
        /**
         * Being a getter, each read returns a new Pair of the item's VIEW_TYPE and a lambda that
         * builds a holder from the parent ViewGroup.
         */
        internal val creator
            get() = NotSubscriptionsUiItem.VIEW_TYPE to { parent: ViewGroup -> createViewHolder(parent) }

        private fun createViewHolder(parent: ViewGroup): NotSubscriptionsViewHolder {
            val binding = parent.createBinding(SsItemNotSubscriptionsBinding::inflate)
            return NotSubscriptionsViewHolder(binding)
        }
    }
}
