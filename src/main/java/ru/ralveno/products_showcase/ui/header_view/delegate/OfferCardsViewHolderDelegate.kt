/*
 * Shows a small offer card in a recycler list. createDelegatePair keys a factory by
 * OfferCardsAdapterType's view type. That factory inflates ItemShowcaseOfferBinding and wraps it
 * in a holder. bind then sets the title, shows the notification dot from pointEnabled and loads
 * the icon. Unlike the best-choice card, the click callback receives only the item's Action.
 */
package ru.ralveno.products_showcase.ui.header_view.delegate

import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.products_showcase.databinding.ItemShowcaseOfferBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class OfferCardsViewHolderDelegate(
    private val binding: ItemShowcaseOfferBinding,
    private val onClick: (Action) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<OfferCardsAdapterType>(binding.root) {

    companion object {

        fun createDelegatePair(onClick: (Action) -> Unit) =
            OfferCardsAdapterType.getViewType() to { parent: ViewGroup ->
                createViewHolder(onClick, parent)
            }

        private fun createViewHolder(
            onClick: (Action) -> Unit,
            parent: ViewGroup
        ): OfferCardsViewHolderDelegate {
            val binding = parent.createBinding(ItemShowcaseOfferBinding::inflate)
            return OfferCardsViewHolderDelegate(binding, onClick)
        }
    }

    override fun bind(item: OfferCardsAdapterType) {
        super.bind(item)
        // Set again on each bind so that a reused holder calls back with the action of the item it
        // shows now.
        binding.root.setDebouncedClickListener { onClick(item.action) }
        binding.topNotificationIcon.isVisible = item.pointEnabled
        binding.textView.text = item.title
        // Passes null as the template id, whereas the best-choice card passes its templateId.
        IconUtils.loadCatalogueSvg(binding.imageView, item.iconName, null)
    }
}
