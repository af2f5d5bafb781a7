/*
 * Mutable holder like ChatMessage, but here the messages list may be null and dateTime is
 * required. It also adds an optional externalId, DefaultMessage, Rate, sender type and
 * RoomProperties.
 */
package ru.ralveno.data.models.chat

data class ChatRoomMessage(
    var externalId: String?,
    var defaultMessage: DefaultMessage?,
    var rate: Rate?,
    var messages: List<Message>?,
    var info: Info,
    var result: Int,
    var page: Int,
    var messageId: String?,
    var locMsgId: String?,
    var dateTime: String,
    var file: String?,
    var fileName: String?,
    var from: ParticipantType?,
    var roomProperties: RoomProperties?
)
