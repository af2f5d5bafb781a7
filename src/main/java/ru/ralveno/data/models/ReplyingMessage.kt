/*
 * A mutable holder for a chat message being replied to; its image name, title, type and payload
 * are required, while the ids, time and chat type default to null and isFromAuthZone defaults to
 * false.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.MessageDataType

data class ReplyingMessage(
    var imageName: String,
    var title: String,
    var type: MessageDataType,
    var messageData: MessageData,
    var externalId: String? = null,
    var messageId: String? = null,
    var dateTime: String? = null,
    var chatType: ChatRoomType? = null,
    var isFromAuthZone: Boolean = false
)
