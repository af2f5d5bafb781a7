/*
 * Builds and binds the view holder for a search group header. creator pairs the header view type
 * with a factory that inflates the layout, and bind fills in the title and a toggle link whose
 * click hands the bound header back to the caller.
 */
package ru.ralveno.deep_search.adapter.delegate

import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.ralveno.deep_search.R
import ru.ralveno.deep_search.databinding.ItemSearchGroupHeaderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DeepSearchHeaderDelegate(
    private val binding: ItemSearchGroupHeaderBinding,
    private val onClick: ((DeepSearchHeaderAdapterType) -> Unit)
) : BaseRecyclerViewAdapter.BaseViewHolder<DeepSearchHeaderAdapterType>(binding.root) {

    companion object {
        /**
         * Returns the header view type paired with a lambda that builds a holder for a given
         * parent, so every holder made from one pair shares the same onClick.
         */
        fun creator(
            onClick: ((DeepSearchHeaderAdapterType) -> Unit)
        ) = DeepSearchHeaderAdapterType.viewType to
                { viewGroup: ViewGroup -> createViewHolder(onClick, viewGroup) }

        private fun createViewHolder(
            onClick: ((DeepSearchHeaderAdapterType) -> Unit),
            group: ViewGroup
        ): DeepSearchHeaderDelegate {
            val binding = group.createBinding(ItemSearchGroupHeaderBinding::inflate)
            return DeepSearchHeaderDelegate(binding, onClick)
        }
    }

    override fun bind(item: DeepSearchHeaderAdapterType) {
        super.bind(item)
        binding.titleText.setText(item.title)
        // The link is hidden unless showAllButton is set, yet its text and listener are still set
        // below.
        binding.subtitleText.isVisible = item.showAllButton
        binding.subtitleText.setText(
            if (item.isCollapsed) {
                R.string.deep_search_show_all
            } else {
                R.string.deep_search_hide
            }
        )
        // Set again on every bind, so a recycled holder reports the item it shows now, not an
        // earlier one.
        binding.subtitleText.setDebouncedClickListener { onClick.invoke(item) }
    }

}
