/*
 * Builds and binds the view holder for a single search result row. create pairs the item view type
 * with a factory that inflates the row layout, and bind loads the icon, sets the title and makes
 * the whole row clickable, passing the bound item to the callback.
 */
package ru.ralveno.deep_search.adapter.delegate

import android.view.ViewGroup
import ru.ralveno.deep_search.databinding.ItemSearchGroupItemBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DeepSearchItemDelegate(
    private val binding: ItemSearchGroupItemBinding,
    private val onClick: ((DeepSearchItemAdapterType) -> Unit)
) : BaseRecyclerViewAdapter.BaseViewHolder<DeepSearchItemAdapterType>(binding.root) {

    companion object {
        /**
         * Same shape as the header delegate's creator, keyed by the item view type.
         */
        fun create(
            onClick: ((DeepSearchItemAdapterType) -> Unit)
        ) = DeepSearchItemAdapterType.viewType to
                { viewGroup: ViewGroup -> createViewHolder(onClick, viewGroup) }

        private fun createViewHolder(
            onClick: ((DeepSearchItemAdapterType) -> Unit),
            group: ViewGroup
        ): DeepSearchItemDelegate {
            val binding = group.createBinding(ItemSearchGroupItemBinding::inflate)
            return DeepSearchItemDelegate(binding, onClick)
        }
    }

    override fun bind(item: DeepSearchItemAdapterType) {
        super.bind(item)
        // The icon string is passed unchanged to loadSearchSvg together with the target image
        // view.
        IconUtils.loadSearchSvg(
            binding.iconImage,
            item.icon
        )
        binding.titleText.setText(item.title)
        // Set on the root view, so a tap anywhere on the row fires it; it is replaced on each bind
        // to track the current item.
        binding.root.setDebouncedClickListener { onClick.invoke(item) }
    }

}
