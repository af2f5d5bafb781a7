/*
 * Shows one title-and-value row of subscription information. The companion's creator pairs the
 * item's VIEW_TYPE with a factory that inflates the row binding and wraps it in a holder. Each
 * bind, including after the holder is reused, copies the item's title and value into the two text
 * views.
 */
package ru.ralveno.subscriptions.presentation.mysubscriptions.viewholders

import ru.ralveno.subscriptions.databinding.SsItemSubscriptionInformationRowBinding
import ru.ralveno.subscriptions.presentation.models.SubscriptionInformationUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import android.view.ViewGroup

internal class SubscriptionInformationViewHolder(
    private val binding: SsItemSubscriptionInformationRowBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<SubscriptionInformationUiItem>(binding.root) {

    /**
     * Both text views are read from the binding once, at construction, so bind writes to them
     * directly.
     */
    private val titleView = binding.textInfoTitle
    private val descriptionView = binding.textInfoDescription

    override fun bind(item: SubscriptionInformationUiItem) {
        super.bind(item)
        titleView.text = item.title
        // The description view is filled from item.value, not from a field named description.
        descriptionView.text = item.value
    }

    companion object {
        internal val creator
            get() = SubscriptionInformationUiItem.VIEW_TYPE to { parent: ViewGroup -> createViewHolder(parent) }

        private fun createViewHolder(parent: ViewGroup): SubscriptionInformationViewHolder {
            val binding = parent.createBinding(SsItemSubscriptionInformationRowBinding::inflate)
            return SubscriptionInformationViewHolder(binding)
        }
    }
}
