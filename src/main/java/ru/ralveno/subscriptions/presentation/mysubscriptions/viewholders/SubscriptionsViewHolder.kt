/*
 * Renders one subscription row with its icon, title, date, amount text and purse. getCreator
 * captures a click callback and returns a pair of the item's VIEW_TYPE and a factory that inflates
 * the row and builds a holder with that callback. On each bind the item's fields are written into
 * views cached at construction. The icon source loads itself into the image view, and a debounced
 * click on the whole row passes the bound item to the callback.
 */
package ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders

import android.view.ViewGroup
import ru.ralveno.subscriptions.databinding.SsItemSubscriptionBinding
import ru.ralveno.subscriptions.presentation.models.SubscriptionsUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class SubscriptionsViewHolder(
    private val binding: SsItemSubscriptionBinding,
    private val itemClickListener: (SubscriptionsUiItem) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<SubscriptionsUiItem>(binding.root) {

    private val iconView = binding.imgSubscriptionIcon
    private val titleView = binding.textSubscriptionTitle
    private val dateView = binding.textSubscriptionDate
    private val amountView = binding.textSubscriptionAmount
    private val purseView = binding.textSubscriptionPurse

    override fun bind(item: SubscriptionsUiItem) {
        super.bind(item)
        // Loading is left to the item's iconSource, which is handed the target image view.
        item.iconSource.loadInto(iconView)
        titleView.text = item.title
        dateView.text = item.date
        amountView.text = item.amountText
        purseView.text = item.purse

        // Attached on every bind, so after recycling the closure holds the item now shown. The
        // listener is on the whole itemView, so a tap anywhere in the row counts.
        itemView.setDebouncedClickListener { itemClickListener(item) }
    }

    companion object {

        fun getCreator(
            itemClickListener: (SubscriptionsUiItem) -> Unit
        ) = SubscriptionsUiItem.VIEW_TYPE to { parent: ViewGroup ->
            createViewHolder(itemClickListener, parent)
        }

        private fun createViewHolder(
            itemClickListener: (SubscriptionsUiItem) -> Unit,
            parent: ViewGroup
        ): SubscriptionsViewHolder {
            val binding = parent.createBinding(SsItemSubscriptionBinding::inflate)
            return SubscriptionsViewHolder(binding, itemClickListener)
        }
    }
}
