/*
 * Shows one operation from the search results in a list row. bind writes five text fields of the
 * item into the row, loads a thumbnail by the item's image name with an avatar placeholder, and
 * sends a click on the whole row to the given callback. creatorPair pairs the operation view type
 * with a factory that inflates the row binding in the parent view. An adapter keyed on view types
 * can then build holders for these items.
 */
package ru.ralveno.deep_search.adapter.delegate

import android.view.ViewGroup
import ru.ralveno.deep_search.R
import ru.ralveno.deep_search.databinding.ItemDeepSearchEventItemBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

/**
 * Делегат для отображения операции в результатах дип-сёрча.
 */
internal class DeepSearchOperationDelegate(
    private val binding: ItemDeepSearchEventItemBinding,
    private val onClick: (DeepSearchOperationAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DeepSearchOperationAdapterType>(binding.root) {

    /**
     * This runs each time the holder is reused. Each call replaces the texts, the image request
     * and the click listener left by the item bound before.
     */
    override fun bind(item: DeepSearchOperationAdapterType) {
        super.bind(item)
        with(binding) {
            fifthText.setText(item.category)
            fourthText.setText(item.operationDate)
            thirdText.setText(item.description)
            firstText.setText(item.operationAmount)
            secondText.setText(item.cardNumber)

            val context = avatarImage.context
            PochtaGlide.loadThumbnail(
                context = context,
                imageName = item.imageName,
            )
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(avatarImage)

            // The listener captures this item, so a click always reports the item the row shows
            // now.
            root.setDebouncedClickListener {
                onClick(item)
            }
        }
    }

    companion object {
        fun creatorPair(
            onClick: (DeepSearchOperationAdapterType) -> Unit
        ) = DeepSearchOperationAdapterType.viewType to
                { viewGroup: ViewGroup ->
                    createDelegate(onClick = onClick, parent = viewGroup)
                }


        private fun createDelegate(
            onClick: (DeepSearchOperationAdapterType) -> Unit, parent: ViewGroup
        ) = DeepSearchOperationDelegate(
            binding = parent.createBinding(ItemDeepSearchEventItemBinding::inflate),
            onClick = onClick
        )
    }
}
