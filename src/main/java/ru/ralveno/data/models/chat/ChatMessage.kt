/*
 * Mutable holder that bundles a page of Message items and Info with optional id, file and date
 * strings.
 */
package ru.ralveno.data.models.chat

data class ChatMessage(
    var info: Info,
    var result: Int,
    var messages: List<Message>,
    var page: Int,
    var messageId: String?,
    var file: String?,
    var dateTime: String?,
    var fileName: String?,
    var locMsgId: String?
)
