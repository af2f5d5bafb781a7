/*
 * Binds a reply button message. It shows the button text, and taps on the button, filtered through
 * ViewUtil's safe-click wrapper, pass the message's deeplinkAction to clickListener.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import ru.ralveno.chat.databinding.ItemChatReplyButtonBinding
import ru.ralveno.data.models.ChatReplyButtonMessage
import ru.ralveno.data.models.chat.Action
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.extensions.ViewUtil

internal class ReplyButtonViewHolder(
    val binding: ItemChatReplyButtonBinding,
    group: ViewGroup,
    var clickListener: (Action) -> Unit
) : ViewHolder<ChatReplyButtonMessage>(binding.root, group) {
    override fun performBind(data: ChatReplyButtonMessage) {
        super.performBind(data)

        binding.replyButton.setText(data.buttonText)

        // Only the button is clickable, not the whole row, unlike the suggested reply row.
        ViewUtil.setOnSafeClickListener(binding.replyButton) { clickListener(data.deeplinkAction) }
    }
}
