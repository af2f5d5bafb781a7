/*
 * Reply button shown in chat, pairing its text with an Action; for diffing, the text alone is its
 * identity.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.chat.Action
import ru.ralveno.ui.chat.adapter.item.Diffable

data class ChatReplyButtonMessage (
    val buttonText: String,
    val deeplinkAction: Action
) : Diffable<String> {
    override val diffId: String = buttonText

    override fun areContentsTheSame(o: Any): Boolean {
        return this == o
    }
}
