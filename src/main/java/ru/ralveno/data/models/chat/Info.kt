/*
 * Mutable record of a room id with an optional event type and optional text.
 */
package ru.ralveno.data.models.chat

data class Info(
    var type: MessageType?,
    var roomId:String,
    var text: String?
)
