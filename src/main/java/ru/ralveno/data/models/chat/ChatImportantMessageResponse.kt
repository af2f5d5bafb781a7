/*
 * Pairs a required ChatImportantMessage with an optional title, image, room type, external id and
 * reply info.
 */
package ru.ralveno.data.models.chat

data class ChatImportantMessageResponse(
    val title: String?,
    val message: ChatImportantMessage,
    val imageName: String?,
    val chatType: ChatRoomType?,
    val externalId: String?,
    val replyInfoDto: ReplyInfo?,
)
