/*
 * Binds a spacer chat item by setting the root view's minimum height from the message's dp value,
 * converted to pixels.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import ru.ralveno.chat.databinding.ItemChatSpaceBinding
import ru.ralveno.data.models.SpaceMessage
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.extensions.toPx

class SpaceMessageViewHolder(
    val binding: ItemChatSpaceBinding,
    group: ViewGroup
) : ViewHolder<SpaceMessage>(binding.root, group) {

    override fun performBind(data: SpaceMessage) {
        super.performBind(data)

        // When spaceHeightInDp is null, the current minimum height is assigned back, so a recycled
        // view keeps the height an earlier bind gave it.
        itemView.minimumHeight = data.spaceHeightInDp?.toPx() ?: itemView.minimumHeight
    }
}
