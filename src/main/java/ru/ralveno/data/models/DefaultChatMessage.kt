/*
 * Wraps a chat message with an icon, room type and optional action so a chat list can diff items.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.DefaultMessage
import ru.ralveno.ui.chat.adapter.item.Diffable

data class DefaultChatMessage(
    val defaultMessage: DefaultMessage,
    val iconName: String,
    val chatRoomType: ChatRoomType,
    val action: Action? = null
) : Diffable<String> {

    /**
     * Parts are joined without separators, so equal text, icon and room type give equal ids;
     * action is left out.
     */
    override val diffId = defaultMessage.headText + defaultMessage.text + iconName + chatRoomType

    /**
     * Data-class equality compares every constructor field, action included.
     */
    override fun areContentsTheSame(other: Any) = this == other
}
