/*
 * Binds a row that shows a single subtitle string. createDelegatePair returns the view type
 * together with a factory. That factory inflates ItemConsentSubtitleBinding into the given parent
 * and wraps it in this holder.
 */
package ru.ralveno.ui.credit_events.adapter.view_holder_delegates

import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemConsentSubtitleBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class SubtitleViewHolderDelegate(
    private val binding: ItemConsentSubtitleBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<SubtitleViewHolderDelegate.SubtitleAdapterType>(binding.root) {

    override fun bind(item: SubtitleAdapterType) {
        super.bind(item)
        // The subtitle is non-null here, unlike the optional subtitle on content rows.
        binding.subtitleText.text = item.subtitle
    }

    companion object {
        fun createDelegatePair(): Pair<Int, (ViewGroup) -> SubtitleViewHolderDelegate> {
            return SubtitleAdapterType.VIEW_TYPE to { create(it) }
        }

        private fun create(parent: ViewGroup): SubtitleViewHolderDelegate {
            val binding = parent.createBinding(ItemConsentSubtitleBinding::inflate)
            return SubtitleViewHolderDelegate(binding)
        }
    }

    data class SubtitleAdapterType(
        val subtitle: String
    ) : AdapterType {

        override fun viewType(): Int = VIEW_TYPE

        companion object {
            /**
             * The value is taken once from AdapterType.nextId() when the companion loads.
             * viewType() returns it, which matches the key used by createDelegatePair.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }
}
