/*
 * Builds and fills the title rows of a recycler list. The companion's creator pairs
 * MoreTitleAdapterType.viewTypeId with a factory that inflates ItemTitleBinding into the parent.
 * bind then copies the item's title into the text view.
 */
package ru.ralveno.more.ui.delegate

import android.view.ViewGroup
import ru.ralveno.more.databinding.ItemTitleBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class MoreTitleViewHolderDelegate(
    private val binding: ItemTitleBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<MoreTitleAdapterType>(binding.root) {

    override fun bind(item: MoreTitleAdapterType) {
        super.bind(item)
        binding.titleText.text = item.title
    }

    companion object {
        private fun createViewHolder(
            parent: ViewGroup
        ): MoreTitleViewHolderDelegate {
            val binding = parent.createBinding { layoutInflater, v, attachToRoot ->
                ItemTitleBinding.inflate(layoutInflater, v, attachToRoot)
            }
            return MoreTitleViewHolderDelegate(binding)
        }

        fun creator(): Pair<Int, (ViewGroup) -> MoreTitleViewHolderDelegate> {
            // The first element is the key the adapter can use to find this factory for title
            // items.
            return MoreTitleAdapterType.viewTypeId to ::createViewHolder
        }
    }
}
