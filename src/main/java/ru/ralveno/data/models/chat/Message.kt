/*
 * Serializable chat message record that ties a payload type, sender, message id, timestamp string
 * and params to an optional chat id, content, reply and delete-on-click flag; dateTime stays a raw
 * string and nothing here parses it.
 */
package ru.ralveno.data.models.chat

import java.io.Serializable

data class Message(
    val type: MessageDataType,
    val dateTime: String,
    val messageId: String,
    val chatId: String?,
    val params: List<ChatDataParam>,
    val from: ParticipantType,
    val content: ChatContent?,
    val replyMessage: ReplyMessage?,
    val deleteOnClick: Boolean?
) : Serializable
