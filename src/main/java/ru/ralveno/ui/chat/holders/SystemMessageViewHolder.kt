/*
 * Binds a system chat message into an info row and shows its text only when the message type is
 * INFO.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import ru.ralveno.chat.databinding.ItemChatInfoBinding
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.ui.chat.adapter.other.ViewHolder

class SystemMessageViewHolder(
    val binding: ItemChatInfoBinding,
    group: ViewGroup
) : ViewHolder<ChatMessage.SystemMessage>(binding.root, group) {

    override fun performBind(data: ChatMessage.SystemMessage) {
        super.performBind(data)

        // Other types leave infoText unchanged, so a recycled row can still show an earlier
        // message's text. A null text becomes an empty string.
        if (data.type == MessageDataType.INFO) {
            binding.infoText.text = data.messageData.text.orEmpty()
        }
    }
}
