/*
 * A view holder for the placeholder item. bind starts the shimmer animation of the inflated
 * layout. creatorPair pairs the placeholder view type with a factory that inflates that layout in
 * the given parent.
 */
package ru.ralveno.deep_search.adapter.delegate

import android.view.ViewGroup
import ru.ralveno.deep_search.databinding.ItemDeepSearchPlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class DeepSearchPlaceholderDelegate(
    private val binding: ItemDeepSearchPlaceholderBinding,
) : BaseRecyclerViewAdapter.BaseViewHolder<DeepSearchPlaceholderAdapterType>(binding.root) {

    override fun bind(item: DeepSearchPlaceholderAdapterType) {
        super.bind(item)
        with(binding) {
            // The animation starts on every bind, including when a recycled holder is bound again.
            shimmerLayout.startShimmerAnimation()
        }
    }

    companion object {
        fun creatorPair() = DeepSearchPlaceholderAdapterType.viewType to
                { viewGroup: ViewGroup ->
                    createDelegate(parent = viewGroup)
                }

        private fun createDelegate(parent: ViewGroup) = DeepSearchPlaceholderDelegate(
            binding = parent.createBinding(ItemDeepSearchPlaceholderBinding::inflate),
        )
    }
}
