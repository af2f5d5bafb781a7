package ru.ralveno.data.models.chat

import java.io.Serializable

/**
 * Holds a subset of a chat room's fields in Java Serializable form, with no Gson key annotations.
 */
data class ChatSetting(
    val title: String,
    val imageName: String,
    val externalId: String,
    val chatType: ChatRoomType,
    val replyInfo: ReplyInfo
) : Serializable
