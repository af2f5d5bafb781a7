/*
 * Shows the loading-error row and runs a callback when it is tapped. getCreator pairs the holder
 * with MoreLoadingErrorAdapterType's view type.
 */
package ru.ralveno.more.ui.delegate

import android.view.ViewGroup

import ru.ralveno.more.databinding.ItemLoadingErrorBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class MoreLoadingErrorViewHolderDelegate(
    private val binding: ItemLoadingErrorBinding,
    private val onClick: () -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<MoreLoadingErrorAdapterType>(binding.root) {

    override fun bind(item: MoreLoadingErrorAdapterType) {
        super.bind(item)
        // The callback takes no item data, so every error row calls the same function. It is set
        // again on each bind.
        binding.root.setDebouncedClickListener({ onClick() })
    }

    companion object {

        /**
         * The onClick passed here is captured by the factory and shared by every holder the
         * factory creates.
         */
        fun getCreator(
            onClick: () -> Unit
        ): Pair<Int, (ViewGroup) -> MoreLoadingErrorViewHolderDelegate> {
             return MoreLoadingErrorAdapterType.viewTypeId to {
                 MoreLoadingErrorViewHolderDelegate(it.createBinding(ItemLoadingErrorBinding::inflate), onClick)
             }
        }
    }
}
