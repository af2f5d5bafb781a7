/*
 * Immutable message payload whose text, date and id are all non-null strings.
 */
package ru.ralveno.data.models.chat

data class ChatImportantMessage(
    val text: String,
    val date: String,
    val messageId: String,
)
