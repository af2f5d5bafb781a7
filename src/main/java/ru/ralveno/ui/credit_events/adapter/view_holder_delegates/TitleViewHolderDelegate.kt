/*
 * Binds a heading row that shows one title string. The companion pairs the view type with a
 * factory that inflates ItemConsentTitleBinding into the parent and wraps it in this holder.
 */
package ru.ralveno.ui.credit_events.adapter.view_holder_delegates

import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemConsentTitleBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class TitleViewHolderDelegate(
    private val binding: ItemConsentTitleBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<TitleViewHolderDelegate.TitleAdapterType>(binding.root) {

    override fun bind(item: TitleAdapterType) {
        super.bind(item)
        binding.titleText.text = item.title
    }

    companion object {
        /**
         * The Int key equals TitleAdapterType.VIEW_TYPE, which ties this factory to items whose
         * viewType() returns that value.
         */
        fun createDelegatePair(): Pair<Int, (ViewGroup) -> TitleViewHolderDelegate> {
            return TitleAdapterType.VIEW_TYPE to { create(it) }
        }

        private fun create(parent: ViewGroup): TitleViewHolderDelegate {
            val binding = parent.createBinding(ItemConsentTitleBinding::inflate)
            return TitleViewHolderDelegate(binding)
        }
    }

    data class TitleAdapterType(
        val title: String
    ) : AdapterType {

        override fun viewType(): Int = VIEW_TYPE

        companion object {
            /**
             * The value is computed once when the companion loads, not once per item.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }
}
