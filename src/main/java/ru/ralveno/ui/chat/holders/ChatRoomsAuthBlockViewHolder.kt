/*
 * Binds the sign-in block in the chat room list. It shows no data and only forwards taps on its
 * auth button to clickListener through ViewUtil's safe-click wrapper.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import ru.ralveno.chat.databinding.ItemAuthBinding
import ru.ralveno.data.models.ChatRoomsAuthBlock
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.extensions.ViewUtil

internal class ChatRoomsAuthBlockViewHolder(
    val binding: ItemAuthBinding,
    group: ViewGroup,
    var clickListener: () -> Unit
) : ViewHolder<ChatRoomsAuthBlock>(binding.root, group) {

    override fun performBind(data: ChatRoomsAuthBlock) {
        super.performBind(data)
        ViewUtil.setOnSafeClickListener(binding.authButton) { clickListener() }
    }
}
