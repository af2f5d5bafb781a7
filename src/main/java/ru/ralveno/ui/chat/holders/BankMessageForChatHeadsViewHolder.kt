/*
 * Binds one bank-side chat message into a list row. It sets the time, picks an avatar from the
 * type of the room the message came from and, for text messages only, fills the text area. Text is
 * drawn either as an action button built from a string resource and parsed with Jsoup, or as
 * linked text. Clicks from both go to urlClickListener along with the message and the kind of
 * element clicked.
 */
package ru.ralveno.ui.chat.holders

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.jsoup.Jsoup
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatMessageBankBinding
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.isArrayTypeTag
import ru.ralveno.utils.text.DateUtils

open class BankMessageForChatHeadsViewHolder(
    val binding: ItemChatMessageBankBinding,
    group: ViewGroup,
    val urlClickListener: (ChatMessage.BankMessage, String, ClickedBankMessageElementType) -> Unit,
) : ViewHolder<ChatMessage.BankMessage>(binding.root, group) {
    /**
     * The superclass bind runs first, then time and avatar are always set. Only TEXT messages
     * touch the text and document views, so other types leave those views as this method found
     * them.
     */
    override fun performBind(data: ChatMessage.BankMessage) {
        super.performBind(data)
        val messageDate = data.date
        binding.timeText.text = DateUtils.Format.formatTime(messageDate)

        val chatRoom = data.chatRoomModelFrom
        // A null chatRoomModelFrom falls to the else branch and loads with an empty image name, so
        // the row ends on the placeholder or the bot error icon.
        when (chatRoom?.type) {
            ChatRoomType.CHAT -> binding.pictureView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    if (data.isReceivedFromBot) R.drawable.ic_chat_bot
                    else R.drawable.ic_chat_operator
                )
            )
            ChatRoomType.UNSORTED -> binding.pictureView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_chat_unsorted
                )
            )
            else -> IconUtils.buildChatSvgRequest(itemView.context, chatRoom?.imageName ?: "")
                .placeholder(R.drawable.ic_chat_placeholder)
                .error(R.drawable.ic_chat_bot)
                .into(binding.pictureView)
        }

        when (data.type) {
            MessageDataType.TEXT -> setTextMessage(data)
            else -> Unit
        }
    }

    private fun setTextMessage(data: ChatMessage.BankMessage) {
        // Both visibilities are set explicitly, so a recycled row that showed a document is
        // switched back to text.
        binding.documentContainer.visibility = View.GONE
        binding.textComplexLayout.visibility = View.VISIBLE
        val text = data.messageData.text
        // A null text counts as an empty string for the array-tag check and for the linked text
        // below.
        if ((text ?: "").isArrayTypeTag()) {
            // Uses the generic action title when the message has no action or the action has no
            // title.
            val title = data.messageData.action?.title ?: itemView.context.getString(R.string.chat_action_title)
            val htmlStringWithTitle: String =
                itemView.context.getString(R.string.chat_action_html, title)
            // Only the child nodes of the parsed body are passed. Every click here is reported as
            // ACTION_BUTTON, and the element type the layout supplies is ignored.
            binding.textComplexLayout.setNodes(
                nodes = Jsoup.parse(htmlStringWithTitle).body().childNodes(),
                clickListener = { url, _ ->
                    urlClickListener.invoke(
                        data,
                        url,
                        ClickedBankMessageElementType.ACTION_BUTTON
                    )
                }) {
            }
        } else {
            binding.textComplexLayout.setLinkedText(text ?: "") { url, elementType ->
                urlClickListener.invoke(data, url, elementType)
            }
        }
    }
}
