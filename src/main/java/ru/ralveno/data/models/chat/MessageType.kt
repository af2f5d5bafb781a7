/*
 * Event kinds that tag an Info record, covering sending, history, uploads, typing, connection,
 * room properties and rating events.
 */
package ru.ralveno.data.models.chat

enum class MessageType {
    MESSAGE,
    SEND,
    HISTORY,
    UPLOAD_COMPLETED,
    SEND_RESULT,
    CONNECTION,
    TYPING_STARTED,
    TYPING_STOPPED,
    STUB,
    ROOM_PROPERTIES,
    UNKNOWN,
    CALL_HISTORY,
    CALL_RATE_BOT,
    CALL_RATE_AGENT
}
