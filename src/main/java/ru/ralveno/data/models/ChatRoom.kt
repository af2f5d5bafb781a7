/*
 * One chat room entry, identified for diffing by diffId and compared by data-class equality of its
 * constructor fields.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.ReplyInfo
import ru.ralveno.ui.chat.adapter.item.Diffable

data class ChatRoom(
    val title: String,
    val unreadCount: Int,
    val lastMessageId: String?,
    val lastMessageText: String?,
    val lastMessageFile: String?,
    val lastMessageDate: String?,
    val imageName: String,
    val type: ChatRoomType,
    val externalId: String,
    val defaultMessage: String?,
    val replyInfo: ReplyInfo,
    val isLocked: Boolean?
) : Diffable<String> {
    /**
     * Concatenates externalId with the string form of type, so rooms with equal externalIds but
     * different types stay separate items.
     */
    override val diffId: String = externalId + type

    override fun areContentsTheSame(o: Any): Boolean {
        return this == o
    }
}
