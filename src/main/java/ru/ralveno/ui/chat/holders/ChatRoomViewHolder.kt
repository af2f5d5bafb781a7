/*
 * Binds one chat room row in the room list: it picks an avatar, switches between a locked layout
 * and a preview layout, then sets the title, the unread badge and the row click. The avatar is a
 * local stub for UNSORTED rooms and a remote SVG request for every other type. The preview text
 * comes from the last message text, else from a label chosen by the last file's name, else from
 * the room's default message. Both lock branches set the same views and layout params, so the
 * result does not depend on which branch ran before on these views.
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
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.isArrayTypeTag
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.text.DateUtils

internal class ChatRoomViewHolder(
    val binding: ItemChatRoomBinding,
    group: ViewGroup,
    var clickListener: (ChatRoomModel) -> Unit
) : ViewHolder<ChatRoom>(binding.root, group) {
    companion object {
        private const val HTML_TAG_BUTTON = "button"
        /**
         * Only "button" is checked: a closing button tag gets a trailing space in the preview, so
         * its label does not run into the text after it.
         */
        private val tagCheckList = listOf(HTML_TAG_BUTTON)
    }

    override fun performBind(data: ChatRoom) {
        super.performBind(data)
        val context = binding.root.context
        // UNSORTED rooms never start an image request; they always get the stub avatar.
        if (data.type == ChatRoomType.UNSORTED)
            binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stub_chat_avatar))
        else {
            IconUtils.buildChatSvgRequest(context, data.imageName)
                .placeholder(R.drawable.ic_stub_bank_icon_loading)
                .error(
                    when (data.type) {
                        ChatRoomType.CHAT -> R.drawable.ic_chat_room_chat_avatar
                        ChatRoomType.MESSAGE ->
                            when (data.externalId) {
                                "2" -> R.drawable.ic_chat_room_message_avatar2
                                "3" -> R.drawable.ic_chat_room_message_avatar3
                                else -> R.drawable.ic_chat_room_message_avatar
                            }
                        ChatRoomType.PROBLEM -> R.drawable.ic_chat_room_problem_avatar
                        ChatRoomType.UNSORTED, ChatRoomType.STATE -> R.drawable.ic_stub_chat_avatar
                    }
                )
                .into(binding.avatarImage)
        }

        // isLocked is nullable, and only true selects the locked layout; null and false both show
        // the preview.
        if (data.isLocked == true) {
            ViewUtil.hide(binding.previewText)
            ViewUtil.hide(binding.nameText)
            ViewUtil.show(binding.statusImage)
            (binding.timeText.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = binding.contentLayout.id
                topMargin = 0
            }
        } else {
            binding.root.let { rootView ->
                ViewUtil.show(binding.previewText)
                ViewUtil.show(binding.nameText)
                ViewUtil.hide(binding.statusImage)
                (binding.timeText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    topMargin = CommonUtilities.dpToPx(9f, rootView.context)
                }
                val lastMessageText = data.lastMessageText
                if (lastMessageText.isNullOrEmpty().not()) {
                    // A message that is an array type tag shows a generic action button label
                    // instead of its parsed markup.
                    if (lastMessageText?.isArrayTypeTag() == true)
                        binding.previewText.setText(rootView.context.getString(R.string.chat_action_button_text))
                    else binding.previewText.setText(
                        (data.lastMessageText ?: "").parseHtml { opening, tag, builder, _ ->
                            // Separate closed button tags from the following text
                            if (tagCheckList.contains(tag) && !opening) builder.append(" ")
                        })
                } else binding.previewText.setText(when {
                        // The image check runs first, then the extension comparison, which is
                        // case-sensitive. For example, "voice.m4a" and "clip.mp4" give the audio
                        // label, but "VOICE.M4A" gives the file label unless ImageUtils reports it
                        // as an image.
                        data.lastMessageFile.isNullOrEmpty().not() -> {
                            when {
                                ImageUtils.isImageFileName(data.lastMessageFile) ->
                                    rootView.context.getString(R.string.image_message_text)
                                FilenameUtils.getExtension(data.lastMessageFile) == "m4a" ||
                                    FilenameUtils.getExtension(data.lastMessageFile) == "mp4" ->
                                    rootView.context.getString(R.string.audio_message_text)
                                else -> rootView.context.getString(R.string.file_message_text)
                            }
                        }
                        else -> data.defaultMessage
                    }
                )

                // date stays null when there is no last message date; otherwise the value is
                // parsed by parseOrNow and reformatted with isoFormat_ before formatChatDate gets
                // it.
                val date: String? = data.lastMessageDate?.let {
                    DateUtils.isoFormat_.format(DateUtils.parseOrNow(data.lastMessageDate))
                }
                // The formatted date is written to nameText, while timeText receives the title
                // below.
                binding.nameText.setText(MessageUtils.formatChatDate(date))
            }
        }

        // The title is set in both lock states.
        binding.timeText.setText(data.title)

        // A count of zero or less hides the badge. UNSORTED rooms show the badge with empty text
        // instead of a number.
        if (data.unreadCount > 0) {
            ViewUtil.show(binding.unreadText)
            if (data.type == ChatRoomType.UNSORTED) binding.unreadText.setText("")
            else binding.unreadText.setText(data.unreadCount.toString())
        } else ViewUtil.hide(binding.unreadText)

        // The ChatRoomModel is built when the row is tapped, from the data passed to this bind.
        ViewUtil.setOnSafeClickListener(binding.root) {
            clickListener(MessageUtils.toChatRoomModel(data))
        }
    }
}
