/*
 * Represents the typing indicator as a chat list item.
 */
package ru.ralveno.data.models

import ru.ralveno.ui.chat.adapter.item.Diffable

/**
 * A typing message.
 */
data class TypingMessage(
    val time: Long
) : Diffable<String> {

    /**
     * Every instance shares this id, so the list treats any two typing messages as the same item.
     */
    override val diffId = "TYPING_MESSAGE"

    /**
     * Uses data-class equality, so a different time counts as changed contents.
     */
    override fun areContentsTheSame(o: Any): Boolean {
        return this == o
    }

}
