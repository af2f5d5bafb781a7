/*
 * Displays one tag's name and, on click, passes the tag and its matched products to the listener.
 */
package ru.ralveno.ui.chat.tags

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.chat.databinding.ItemChatTagBinding
import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.data.models.chat.ChatTag

class TagViewHolder(val binding: ItemChatTagBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setup(chatTag: ChatTag?, productsList: List<ChatLiteBaseContainer>?, listener: (ChatTag, List<ChatLiteBaseContainer>) -> Unit) {
        // If either argument is null nothing is set, so a recycled holder keeps its earlier text
        // and click listener.
        if (chatTag != null && productsList != null) {
            binding.root.setOnClickListener {
                listener.invoke(chatTag, productsList)
            }
            binding.tagText.text = chatTag.name
        }
    }
}
