/*
 * Gives every ChatMessage subtype a single copy function, so callers can change shared fields
 * without checking which subtype they hold. The file-level JvmName sets the Java class that holds
 * it to ChatMessageKt.
 */
@file:JvmName("ChatMessageKt")

package ru.ralveno.data.models

import java.util.Date
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.MessageDataType

/**
 * Each parameter defaults to the current value, so callers name only the fields they change.
 */
fun ChatMessage.copyModel(
    id: String = this.id,
    localId: String = this.localId,
    date: Date = this.date,
    type: MessageDataType = this.type,
    messageData: MessageData = this.messageData,
    messageStatus: MessageStatus = this.messageStatus,
    isFirst: Boolean = this.isFirst,
    replyingMessage: ReplyingMessage? = this.replyingMessage,
    chatRoomModelFrom: ChatRoomModel? = this.chatRoomModelFrom,
    chatId: String? = this.chatId,
): ChatMessage {
    // The when has no else branch, so ChatMessage must be sealed, and any new subtype makes this
    // fail to compile until a branch is added.
    return when (this) {
        is ChatMessage.BankMessage -> this.copy(
            id,
            localId,
            date,
            type,
            messageData,
            messageStatus,
            chatRoomModelFrom,
            chatId
        )
        is ChatMessage.RateMessage -> this.copy(
            id,
            localId,
            date,
            type,
            messageData,
            chatRoomModelFrom,
            chatId
        )
        is ChatMessage.SystemMessage -> this.copy(
            id,
            localId,
            date,
            type,
            messageData,
            chatRoomModelFrom,
            chatId
        )
        is ChatMessage.UserMessage -> this.copy(
            id,
            localId,
            date,
            type,
            messageData,
            messageStatus,
            replyingMessage,
            chatRoomModelFrom,
            chatId
        )
    }
}
