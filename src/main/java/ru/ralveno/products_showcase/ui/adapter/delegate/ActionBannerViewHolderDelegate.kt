/*
 * Shows an action banner row and routes its taps. If the item has an action, it goes to the first
 * callback; otherwise, if it has a group key, that goes to the second; with neither, a tap does
 * nothing. The companion pairs the action banner view type with a factory, so an adapter can
 * create this holder for that type.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import android.view.ViewGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.products_showcase.databinding.ItemActionBannerBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class ActionBannerViewHolderDelegate(
    private val binding: ItemActionBannerBinding,
    private val onClick: (action: Action) -> Unit,
    private val onSecondClick: (groupKey: String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ItemActionBannerAdapterType>(binding.root) {

    /**
     * Takes the holder explicitly, but it is always called with this, so the holder's own
     * callbacks are used.
     */
    private fun handleClick(
        item: ItemActionBannerAdapterType,
        holder: ActionBannerViewHolderDelegate
    ) {
        when {
            // When both an action and a group key are present, the action wins and the group key
            // is ignored.
            item.action != null -> holder.onClick(item.action)
            item.groupKey != null -> holder.onSecondClick(item.groupKey)
        }
    }

    override fun bind(item: ItemActionBannerAdapterType) {
        super.bind(item)
        // The listener is replaced on every bind, so a tap always uses the item currently bound to
        // this recycled holder.
        binding.root.setDebouncedClickListener { handleClick(item, this) }
        binding.subtitle.text = item.title
        binding.title.text = item.subtitle
        IconUtils.loadCatalogueSvg(binding.icon, item.icon, null)
    }

    companion object {

        /**
         * Returns the pair of view type and factory; each call of the factory inflates a new
         * binding.
         */
        fun creator(
            onClick: (action: Action) -> Unit,
            onSecondClick: (groupKey: String) -> Unit
        ): Pair<Int, (ViewGroup) -> ActionBannerViewHolderDelegate> =
            ItemActionBannerAdapterType.VIEW_TYPE to { parent ->
                createViewHolder(onClick, onSecondClick, parent)
            }

        private fun createViewHolder(
            onClick: (action: Action) -> Unit,
            onSecondClick: (groupKey: String) -> Unit,
            parent: ViewGroup
        ): ActionBannerViewHolderDelegate {
            val binding = parent.createBinding(ItemActionBannerBinding::inflate)
            return ActionBannerViewHolderDelegate(binding, onClick, onSecondClick)
        }
    }

}
