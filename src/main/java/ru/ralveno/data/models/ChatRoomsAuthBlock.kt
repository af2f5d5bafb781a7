/*
 * Chat-room list block holding only button text, which also serves as its diffing identity.
 */
package ru.ralveno.data.models

import ru.ralveno.ui.chat.adapter.item.Diffable

data class ChatRoomsAuthBlock(
    val buttonText: String
): Diffable<String> {
    override val diffId: String = buttonText

    override fun areContentsTheSame(o: Any): Boolean {
        return this == o
    }

}
