package ru.ralveno.ui.chat.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import ru.ralveno.chat.databinding.ItemChatMessageUserBinding
import ru.ralveno.chat.databinding.ViewPopupUserMessageBinding
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.data.models.MessageStatus
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.ui.chat.main.PopUpOption
import ru.ralveno.utils.extensions.setTextWithLinks
import ru.ralveno.utils.text.DateUtils
import java.lang.ref.WeakReference

/**
 * Used by ChatFragment: one message the user sent. The body follows the message type (text with
 * its links, a document, a voice message) under the message being replied to; the footer shows the time and the
 * sending state. A tap on the body opens its content, a tap on the menu button of a failed message sends it again,
 * and a long tap opens the reply/forward/share menu.
 */
class UserMessageViewHolder(
    val binding: ItemChatMessageUserBinding,
    parent: ViewGroup,
    val onContentClick: (ChatMessage.UserMessage?) -> Unit,
    val onBotMessageLinkClick: (Action?, String, ClickedBankMessageElementType) -> Unit,
    val resendMessage: (ChatMessage.UserMessage?, Boolean) -> Unit,
    val onChatMessageLongClick: (ChatMessage, Int, Int, WeakReference<PopupWindow>) -> Pair<Int, Int>,
    val onOptionPopupClicked: (PopUpOption, ChatMessage) -> Unit
) : ViewHolder<ChatMessage.UserMessage>(binding.root, parent) {

    override fun performBind(data: ChatMessage.UserMessage) {
        super.performBind(data)
        val messageData = data.messageData
        binding.textContainer.root.isVisible = data.type == MessageDataType.TEXT
        binding.documentContainer.isVisible = data.type == MessageDataType.FILE || data.type == MessageDataType.IMAGE
        binding.audioMessage.isVisible = data.type == MessageDataType.AUDIO
        when (data.type) {
            MessageDataType.TEXT -> binding.textContainer.messageText.setTextWithLinks(messageData.text.orEmpty()) { span ->
                onBotMessageLinkClick(messageData.action, span.url, ClickedBankMessageElementType.URL)
            }
            MessageDataType.AUDIO -> binding.audioMessage.bindAudio(messageData.filePath, messageData.isPlaying) { onContentClick(data) }
            else -> binding.documentContainer.bindDocument(messageData.fileName, messageData.fileSize, messageData.fileType, messageData.openStatus, messageData.statusText)
        }
        binding.replyContainer.isVisible = data.replyingMessage != null
        data.replyingMessage?.let { reply -> binding.replyContainer.bind(reply) { showPopup(data) } }

        binding.dateStatus.dateText.text = DateUtils.Format.formatTime(data.date)
        binding.uploadProgress.isVisible = data.messageStatus == MessageStatus.ON_SEND || data.messageStatus == MessageStatus.ON_LOADING
        binding.menuButton.isVisible = data.messageStatus == MessageStatus.ON_ERROR
        binding.menuButton.setOnClickListener { resendMessage(data, messageData.filePath != null) }

        binding.bubbleLayout.setOnClickListener { onContentClick(data) }
        binding.bubbleLayout.setOnLongClickListener { showPopup(data); true }
    }

    private fun showPopup(data: ChatMessage.UserMessage) {
        val popupBinding = ViewPopupUserMessageBinding.inflate(LayoutInflater.from(itemView.context), null, false)
        val window = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val options = listOf(popupBinding.headerFrame to PopUpOption.REPLY, popupBinding.bodyFrame to PopUpOption.FORWARD, popupBinding.footerFrame to PopUpOption.INTENT)
        options.forEach { (view, option) ->
            view.setOnClickListener {
                window.dismiss()
                onOptionPopupClicked(option, data)
            }
        }
        popupBinding.scrollContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        onChatMessageLongClick(data, popupBinding.scrollContent.measuredHeight, binding.bubbleLayout.height, WeakReference(window))
        window.showAsDropDown(binding.bubbleLayout)
    }
}
