/*
 * Callback that receives the chosen chat action and its adapter position.
 */
package ru.ralveno.ui.auth.chat.adapters

import ru.ralveno.data.models.chat.message.ChatMessageAction

interface OnChatItemActionListener {
    fun onItemAction(action: ChatMessageAction, position: Int)
}
