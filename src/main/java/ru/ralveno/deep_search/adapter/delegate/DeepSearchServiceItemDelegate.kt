/*
 * Shows a service item in a list row. The thumbnail loads through loadThumbnailSecure by the
 * item's image name, which may be null, with an avatar placeholder. The title shows the display
 * name, and a click on the row passes the item to the callback. creatorPair pairs the service view
 * type with a factory that inflates the row binding in the parent, so an adapter keyed on view
 * types can create these holders.
 */
package ru.ralveno.deep_search.adapter.delegate

import android.view.ViewGroup
import ru.ralveno.deep_search.R
import ru.ralveno.deep_search.databinding.ItemSearchGroupItemBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

/**
 * Делегат для отображения метаинформации о сервисе.
 */
internal class DeepSearchServiceItemDelegate(
    private val binding: ItemSearchGroupItemBinding,
    private val onClick: (DeepSearchServiceItemAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DeepSearchServiceItemAdapterType>(binding.root) {

    override fun bind(item: DeepSearchServiceItemAdapterType) {
        super.bind(item)
        with(binding) {
            val context = avatarImage.context
            PochtaGlide.loadThumbnailSecure(
                context = context,
                imageName = item.imageName,
            )
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(avatarImage)

            titleText.setText(item.displayName)

            // Each bind replaces the listener, so a reused row reports the item it shows now, not
            // an earlier one.
            root.setDebouncedClickListener {
                onClick(item)
            }
        }
    }

    companion object {
        fun creatorPair(
            onClick: (DeepSearchServiceItemAdapterType) -> Unit
        ) = DeepSearchServiceItemAdapterType.viewType to
                { viewGroup: ViewGroup ->
                    createDelegate(onClick = onClick, parent = viewGroup)
                }


        private fun createDelegate(
            onClick: (DeepSearchServiceItemAdapterType) -> Unit, parent: ViewGroup
        ) = DeepSearchServiceItemDelegate(
            binding = parent.createBinding(ItemSearchGroupItemBinding::inflate),
            onClick = onClick
        )
    }
}
