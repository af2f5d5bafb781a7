/*
 * First-in, first-out buffer of chat messages. peek throws when it is empty, so check hasMessages
 * first. dequeue drops the oldest message and reports whether any remain.
 */
package ru.ralveno.utils

import ru.ralveno.data.models.ChatMessage

internal class ChatMessageQueue {

    private val messages = mutableListOf<ChatMessage>()

    fun enqueue(message: ChatMessage) {
        messages.add(message)
    }

    fun peek() = messages[0]

    fun hasMessages() = messages.isNotEmpty()

    fun dequeue(): Boolean {
        if (messages.isEmpty()) return false
        messages.removeAt(0)
        return messages.isNotEmpty()
    }
}
