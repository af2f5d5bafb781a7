/*
 * Mutable holder of a heading text and an optional, nullable body text.
 */
package ru.ralveno.data.models.chat

data class DefaultMessage(
    var headText: String,
    var text: String?
)
