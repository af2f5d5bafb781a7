/*
 * Typing-indicator chat item holder that adds nothing to the base ViewHolder binding beyond using
 * the binding's root view.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import ru.ralveno.chat.databinding.ItemChatTypingBinding
import ru.ralveno.data.models.TypingMessage
import ru.ralveno.ui.chat.adapter.other.ViewHolder

class TypingMessageViewHolder(
    val binding: ItemChatTypingBinding,
    group: ViewGroup
) : ViewHolder<TypingMessage>(binding.root, group)
