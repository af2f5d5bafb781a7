/*
 * One chat socket event after mapping: its event type plus rating, default message, message list
 * or full room message, each nullable.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.chat.ChatRoomMessage
import ru.ralveno.data.models.chat.Rate
import ru.ralveno.data.network.ChatSocket

data class ChatMappedEvent(
    val type: ChatSocket.ChatEventType,
    val rateInfo : Rate?,
    val defaultMessage: DefaultChatMessage?,
    val messages: List<ChatMessage>?,
    val fullMessage: ChatRoomMessage?
)
