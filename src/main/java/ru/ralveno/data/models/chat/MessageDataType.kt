/*
 * Kinds of payload a Message carries, from plain text and files to rating prompts.
 */
package ru.ralveno.data.models.chat

enum class MessageDataType {
    TEXT,
    IMAGE,
    FILE,
    AUDIO,
    BUTTON,
    ALERT,
    INFO,
    PENSION_SERVICE,
    RATE,
    CALL_RATE_AGENT,
    CALL_RATE_BOT
}
