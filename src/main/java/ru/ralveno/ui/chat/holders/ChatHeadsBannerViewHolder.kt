/*
 * Binds a chat room to a list row. It sets the avatar, either the locked state or a preview of the
 * last message, the room title and the unread badge. It also sets a debounced click that converts
 * the room with MessageUtils.toChatRoomModel and hands it to clickListener. The avatar for
 * UNSORTED is a fixed drawable. Other types load an SVG by imageName, and the drawable used on
 * error depends on the type and, for MESSAGE, on externalId. The locked and unlocked branches each
 * write the same visibilities and timeText constraints, so a recycled row does not keep the
 * previous room's layout. timeText shows the room title, and nameText shows the last message date.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import org.apache.commons.io.FilenameUtils
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatRoomBinding
import ru.ralveno.data.models.ChatRoom
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.isArrayTypeTag
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

/**
 * clickListener is read when a click happens, so assigning a new one also affects rows that are
 * already bound.
 */
class ChatHeadsBannerViewHolder(
    val binding: ItemChatRoomBinding,
    group: ViewGroup,
    var clickListener: (ChatRoomModel) -> Unit
) : ViewHolder<ChatRoom>(binding.root, group) {
    override fun performBind(data: ChatRoom) {
        super.performBind(data)
        if (data.type == ChatRoomType.UNSORTED) {
            binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_chat_unsorted))
        } else {
            IconUtils.buildChatSvgRequest(root.context, data.imageName)
                .placeholder(R.drawable.ic_chat_placeholder)
                .error(
                    when (data.type) {
                        // This when is an expression, so it must cover every ChatRoomType. That is
                        // why UNSORTED is listed even though the branch above already handles it.
                        ChatRoomType.CHAT -> R.drawable.ic_chat_room_chat
                        ChatRoomType.MESSAGE -> {
                            // externalId is compared as a string. Any value other than "2" or "3",
                            // null included, gets the generic message icon.
                            when (data.externalId) {
                                "2" -> R.drawable.ic_chat_room_message_2
                                "3" -> R.drawable.ic_chat_room_message_3
                                else -> R.drawable.ic_chat_room_message
                            }
                        }
                        ChatRoomType.PROBLEM -> R.drawable.ic_chat_room_problem
                        ChatRoomType.UNSORTED, ChatRoomType.STATE -> R.drawable.ic_chat_unsorted
                    }
                )
                .into(binding.avatarImage)
        }

        val locked = data.isLocked
        // A null isLocked is handled like false and shows the preview.
        if (locked == true) {
            // A locked room shows the lock icon instead of the last message and its time
            hide(binding.previewText)
            hide(binding.nameText)
            show(binding.statusImage)
            // Layout params are changed in place. Anchoring timeText's bottom to contentLayout
            // with no top margin takes the place of the hidden preview and date.
            val layoutParams = binding.timeText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = binding.contentLayout.id
            layoutParams.topMargin = 0
        } else {
            show(binding.previewText)
            show(binding.nameText)
            hide(binding.statusImage)
            val layoutParams = binding.timeText.layoutParams as ConstraintLayout.LayoutParams
            // Removes the bottom anchor and restores the 9dp top margin that the locked branch set
            // to 0.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topMargin = dp(9)
            // Priority order: non-empty text, then a non-empty file name, then defaultMessage. For
            // example, empty text with the file "voice.m4a" shows the audio label.
            binding.previewText.text = when {
                data.lastMessageText.isNullOrEmpty().not() -> {
                    val lastMessageText = data.lastMessageText
                    // Text that matches the array-type tag shows the action title string instead
                    // of parsed HTML.
                    if ((lastMessageText ?: "").isArrayTypeTag()) {
                        binding.root.context.getString(
                            R.string.chat_action_title
                        )
                    } else {
                        (lastMessageText ?: "").parseHtml()
                    }
                }

                data.lastMessageFile.isNullOrEmpty().not() -> {
                    if (ImageUtils.isImageFileName(data.lastMessageFile)) {
                        binding.root.context.getString(
                            R.string.chat_last_message_image
                        )
                    } else if (FilenameUtils.getExtension(data.lastMessageFile) == "m4a"
                        || FilenameUtils.getExtension(data.lastMessageFile) == "mp4"
                    ) {
                        binding.root.context.getString(
                            R.string.chat_last_message_audio
                        )
                    } else {
                        binding.root.context.getString(
                            R.string.chat_last_message_file
                        )
                    }
                }
                else -> data.defaultMessage
            }
            binding.nameText.text = MessageUtils.formatChatDate(data.lastMessageDate)
        }

        binding.timeText.text = data.title
        if (data.unreadCount > 0) {
            show(binding.unreadText)
            // UNSORTED rooms show the badge with no number. A count of 0 or less hides the badge.
            if (data.type == ChatRoomType.UNSORTED) {
                binding.unreadText.text = ""
            } else {
                binding.unreadText.text = data.unreadCount.toString()
            }
        } else {
            hide(binding.unreadText)
        }

        // The listener is replaced on every bind. It captures this bind's data and converts it
        // only when the row is clicked.
        binding.root.setDebouncedClickListener {
            clickListener.invoke(MessageUtils.toChatRoomModel(data))
        }
    }
}
