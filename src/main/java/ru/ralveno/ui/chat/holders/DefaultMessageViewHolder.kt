/*
 * Binds a default chat message bubble: it sets a delivery icon and a status icon by room type,
 * writes the head text, then renders the message body as HTML nodes in messageContent. Link clicks
 * in the body go to urlClickListener together with the message's action. A body that is an array
 * type tag is replaced by a formatted button string, and every link in it reports ACTION_BUTTON.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.jsoup.Jsoup
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatDefaultMessageBinding
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.data.models.DefaultChatMessage
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.isArrayTypeTag

internal class DefaultMessageViewHolder(
    val binding: ItemChatDefaultMessageBinding,
    group: ViewGroup,
    val urlClickListener: (action: Action?, actionName: String, type: ClickedBankMessageElementType) -> Unit,
) : ViewHolder<DefaultChatMessage>(binding.root, group) {
    override fun performBind(data: DefaultChatMessage) {
        super.performBind(data)

        val context = binding.root.context
        // CHAT shows a tick and hides the status icon. UNSORTED shows an hourglass and the stub
        // avatar. Every other type shows an hourglass and loads a remote SVG icon with a loading
        // placeholder and no error drawable.
        when (data.chatRoomType) {
            ChatRoomType.CHAT -> {
                binding.deliveryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick))
                ViewUtil.hide(binding.statusIcon)
            }
            ChatRoomType.UNSORTED -> {
                binding.deliveryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hourglass))
                ViewUtil.show(binding.statusIcon)
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stub_chat_avatar))
            }

            else -> {
                binding.deliveryIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_hourglass
                    )
                )
                ViewUtil.show(binding.statusIcon)
                IconUtils.buildChatSvgRequest(context, data.iconName)
                    .placeholder(R.drawable.ic_stub_bank_icon_loading)
                    .into(binding.statusIcon)
            }
        }

        // headText goes into timeText.
        binding.timeText.setText(
            data.defaultMessage.headText
        )
        setTextMessage(data)
    }

    private fun setTextMessage(data: DefaultChatMessage) {
        if (data.defaultMessage.text?.isArrayTypeTag() == true) {
            // The action's title is used when present, otherwise a generic button label; it is
            // inserted into the formatted_chat_button string, and that string is parsed as HTML.
            val buttonTitle = data.action?.title ?: binding.root.context.getString(R.string.chat_action_button_text)
            val formatText = binding.root.context.getString(R.string.formatted_chat_button, buttonTitle)
            val messageNodes = Jsoup.parse(formatText).body().childNodes()
            // The element type reported by messageContent is ignored here, so any link in the
            // button markup is reported as ACTION_BUTTON.
            binding.messageContent.setNodes(messageNodes,
                { url, _ -> urlClickListener(data.action, url, ClickedBankMessageElementType.ACTION_BUTTON) },
                { })
        } else {
            // A null body gives an empty node list; clicks keep the type that messageContent
            // reports.
            val messageNodes = data.defaultMessage.text?.let { Jsoup.parse(it).body().childNodes() } ?: emptyList()
            binding.messageContent.setNodes(messageNodes,
                { url, type -> urlClickListener(data.action, url, type) },
                {})
        }
    }
}
