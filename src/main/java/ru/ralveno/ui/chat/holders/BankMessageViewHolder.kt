/*
 * Binds one bank message in the chat list and builds its long-press menu. performBind sets the
 * click handlers, the time and an avatar chosen by room type. It then shows one of three
 * containers (alert, document or rich text) according to the message type, and rebuilds the row of
 * content buttons. A long press on the root, or the popup callback of the rich-text layout, opens
 * a PopupWindow that shows a bitmap snapshot of the message body next to a menu with reply,
 * forward, intent and copy rows. Before the popup is placed, onLongClickStart receives the menu's
 * measured height and returns the parent height and width used to size the snapshot and choose
 * placement.
 */
package ru.ralveno.ui.chat.holders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Context.WINDOW_SERVICE
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import java.io.File
import java.lang.ref.WeakReference

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatMessageBankBinding
import ru.ralveno.chat.databinding.ViewPopupBankMessageBinding
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.data.models.MessageStatus
import ru.ralveno.data.models.chat.ChatContent
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.ui.chat.main.PopUpOption
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.AudioPlayer
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.isArrayTypeTag
import ru.ralveno.utils.extensions.limitText
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.DateUtils

/**
 * The callbacks report body taps, link taps, content-button taps and chosen popup options, and
 * onLongClickStart answers with a pair that createAndShowPopUp reads as (parentHeight,
 * parentWidth).
 */
class BankMessageViewHolder(
    val binding: ItemChatMessageBankBinding,
    group: ViewGroup,
    val clickListener: (ChatMessage.BankMessage) -> Unit,
    val urlClickListener: (ChatMessage.BankMessage, String, ClickedBankMessageElementType) -> Unit,
    val contentClickListener: (ButtonsItem) -> Unit,
    val onLongClickStart: (ChatMessage, Int, Int, WeakReference<PopupWindow>) -> Pair<Int, Int>,
    val onPopUpResult: (PopUpOption, ChatMessage) -> Unit
    ) : ViewHolder<ChatMessage.BankMessage>(binding.root, group), KoinComponent {

        /**
         * Resolved lazily from Koin on first access, as the delegate of inject().
         */
        val audioPlayer: AudioPlayer by inject()

        /**
         * Reads the holder's bound data, so it only makes sense after performBind. Each call
         * builds a new window and a new binding, so the visibility set below starts from the
         * layout's defaults every time.
         */
        private fun createAndShowPopUp() {

            val window = PopupWindow(binding.root.context)

            // Zero gives the window no open or close animation. With a transparent background,
            // only the inflated layout is visible, and focusable plus outside-touchable let a tap
            // outside close the window.
            window.animationStyle = 0
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.isOutsideTouchable = true
            window.isFocusable = true

            val popupBinding = ViewPopupBankMessageBinding.inflate(
                LayoutInflater.from(itemView.context),
                null,
                false
            )

            // A tap on any area of the container that no inner row handles just closes the menu.
            popupBinding.container.setDebouncedClickListener {
                window.dismiss()
            }

            popupBinding.headerFrame.setDebouncedClickListener {
                onPopUpResult.invoke(PopUpOption.REPLY, data)
                window.dismiss()
            }

            popupBinding.bodyFrame.setDebouncedClickListener {
                onPopUpResult.invoke(PopUpOption.FORWARD, data)
                window.dismiss()
            }

            popupBinding.footerContainer.setDebouncedClickListener {
                onPopUpResult.invoke(PopUpOption.INTENT, data)
                window.dismiss()
            }

            popupBinding.footerFrame.setDebouncedClickListener {
                // Copies the parsed action title for array-type tags, falling back to a string
                // resource when parsing gives null. Any other text is copied through limitText,
                // and an empty string is copied when the text is null. The log's roomId is the
                // externalId (or empty) for any room that is not CHAT, including a missing room,
                // and "0" for CHAT.
                val clipboard = binding.root.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("Chat Copied Text",
                    if (data.messageData.text?.isArrayTypeTag() == true) {
                        MessageUtils.parseAction(data.messageData.text)?.title ?: binding.root.context.getString(R.string.n)
                    } else {
                        data.messageData.text?.limitText() ?: ""
                    })
                clipboard.setPrimaryClip(clip)
                window.dismiss()
                Toast.makeText(binding.root.context, "Текст скопирован в буфер обмена", Toast.LENGTH_SHORT).show()
                AppMetricUtils.logStringEvent("chat_longtap_copy", "roomId", if (data.chatRoomModelFrom?.type != ChatRoomType.CHAT) data.chatRoomModelFrom?.externalId ?: "" else "0")
            }

            // let runs even when replyInfo is null, so it stays null-checked inside. With
            // forwarding allowed the menu is 305dp wide; otherwise it is 175dp, and the forward
            // row and its divider are hidden, since the expression can only be false there.
            data.chatRoomModelFrom?.replyInfo.let {
                if (it != null && it.longTapForwardChat) {
                    popupBinding.scrollContent.layoutParams.width = CommonUtilities.dpToPx(305F, binding.root.context)
                } else {
                    popupBinding.scrollContent.layoutParams.width = CommonUtilities.dpToPx(175F, binding.root.context)
                    popupBinding.bodyFrame.setVisible(data.chatRoomModelFrom?.replyInfo?.longTapForwardChat ?: false)
                    popupBinding.bodyDivider.setVisible(data.chatRoomModelFrom?.replyInfo?.longTapForwardChat ?: false)
                }
                // Same rule for reply: with no replyInfo or longTapReply false, the reply row and
                // its divider are hidden.
                if (it == null || !it.longTapReply) {
                    popupBinding.headerFrame.setVisible(data.chatRoomModelFrom?.replyInfo?.longTapReply ?: false)
                    popupBinding.headerDivider.setVisible(data.chatRoomModelFrom?.replyInfo?.longTapReply ?: false)
                }
            }

            val path = data.messageData.filePath
            // The intent row is shown for any type other than FILE and AUDIO, and for those two
            // only when filePath names an existing local file.
            if ((data.type != MessageDataType.FILE && data.type != MessageDataType.AUDIO) || (path != null && File(path).exists())) {
                popupBinding.footerContainer.setVisible(true)
            } else {
                popupBinding.footerContainer.setVisible(false)
                // When the intent row is hidden, one divider is also hidden: the body divider if
                // forwarding is allowed, otherwise the header divider if reply is allowed.
                if (data.chatRoomModelFrom?.replyInfo?.longTapForwardChat == true) {
                    popupBinding.bodyDivider.setVisible(false)
                } else if (data.chatRoomModelFrom?.replyInfo?.longTapReply == true) {
                    popupBinding.headerDivider.setVisible(false)
                }
            }

            // Copying is offered only for TEXT messages.
            if (data.type == MessageDataType.TEXT) {
                popupBinding.footerFrame.setVisible(true)
                popupBinding.footerDivider.setVisible(true)
            } else {
                popupBinding.footerFrame.setVisible(false)
                popupBinding.footerDivider.setVisible(false)
            }

            // Both specs are UNSPECIFIED, so measuredHeight is the menu's natural
            // height before the window is shown. Both the callback and the placement below depend
            // on it.
            popupBinding.scrollContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // The callback gets only a weak reference to the window, so holding it does not keep
            // the window from being collected.
            val reference = WeakReference(window)
            val (parentHeight, parentWidth) = onLongClickStart.invoke(data, popupBinding.scrollContent.measuredHeight, binding.bodyLayout.height, reference)

            val params = popupBinding.imageView.layoutParams
            // The snapshot is at least as tall as the body, and at least parent height minus menu
            // height. Example: body 200, parentHeight 1500, menu 400 gives max(200, 1100) = 1100.
            params.height = binding.bodyLayout.height.coerceAtLeast(parentHeight - popupBinding.scrollContent.measuredHeight)
            params.width = binding.bodyLayout.width

            // Same size as the image view. The body is drawn at the top of a new, transparent
            // ARGB_8888 bitmap, so any extra height stays see-through. The body must already be
            // laid out, because createBitmap rejects a width or height of zero.
            val bitmap = Bitmap.createBitmap(binding.bodyLayout.width, binding.bodyLayout.height.coerceAtLeast(parentHeight - popupBinding.scrollContent.measuredHeight), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            binding.bodyLayout.draw(canvas)
            popupBinding.imageView.setImageBitmap(bitmap)

            window.contentView = popupBinding.root
            val dispRect = Rect()
            // Gives the item's visible bounds in window coordinates; only its bottom edge is used
            // below.
            binding.root.getGlobalVisibleRect(dispRect)

            // The menu goes below only if all three checks pass. Example: root height 2000, bottom
            // 1200, menu 400, body 200, parentHeight 1500, parentWidth 1700 gives 800 > 400, 1500
            // > 600 and 500 > 400, so it is shown below. Lowering parentWidth to 1500 gives 300 >
            // 400 false, so it is shown above.
            val shouldShowAbove = !((binding.bodyLayout.rootView.height - dispRect.bottom) > popupBinding.scrollContent.measuredHeight &&
                    parentHeight > (binding.bodyLayout.height + popupBinding.scrollContent.measuredHeight) &&
                    (parentWidth - dispRect.bottom) > popupBinding.scrollContent.measuredHeight)

            if (shouldShowAbove) {
                // Not enough room below: swap the menu and the message snapshot so the menu sits on top
                val viewMore = popupBinding.container;
                val view1 = viewMore.getChildAt(0)
                val view2 = viewMore.getChildAt(1);
                viewMore.removeAllViews();
                viewMore.addView(view2, 0)
                viewMore.addView(view1, 1)

                // showAsDropDown anchors at the body's bottom edge. Shifting up by body plus menu
                // height puts the menu above the body, and the snapshot lands over the body
                // itself.
                window.showAsDropDown(binding.bodyLayout, 0, -(binding.bodyLayout.height + popupBinding.scrollContent.measuredHeight))
            } else {
                // Shifting up by the body height puts the popup's top on the body's top, so the
                // snapshot covers the body and the menu follows below it.
                window.showAsDropDown(binding.bodyLayout, 0, -binding.bodyLayout.height)
            }

            // Has to follow the show call: only an attached popup's root view carries the
            // WindowManager.LayoutParams that dimBehind casts to.
            dimBehind(window)

            // Uses the same roomId rule as the copy event.
            AppMetricUtils.logStringEvent("chat_longtap", "roomId", if (data.chatRoomModelFrom?.type != ChatRoomType.CHAT) data.chatRoomModelFrom?.externalId ?: "" else "0")
        }

        /**
         * Adds FLAG_DIM_BEHIND with half dimming to the popup's own window params, then reapplies
         * them through WindowManager so the screen under the menu darkens.
         */
        private fun dimBehind(popupWindow: PopupWindow) {
            val container = popupWindow.contentView.rootView
            val context = popupWindow.contentView.context
            val wm = context.getSystemService(WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as WindowManager.LayoutParams
            p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            p.dimAmount = 0.5f;
            wm.updateViewLayout(container, p)
        }

    /**
     * Each set*Message method shows exactly one of the alert, document and rich-text containers
     * and hides the other two.
     */
    private fun setAlertMessage(data: ChatMessage.BankMessage) {
        binding.textComplexLayout.hide()
        binding.documentContainer.hide()
        binding.alertContainer.show()
        binding.alertContainer.showAlert(data.messageData.iconName, data.messageData.title, data.messageData.description)
    }

    /**
     * Every link tapped in a button message is reported as ACTION_BUTTON, whatever node type
     * setNodes passes; the third callback opens the popup menu. Nothing is set when htmlText is
     * null.
     */
    private fun setButtonMessage(data: ChatMessage.BankMessage) {
        binding.alertContainer.hide()
        binding.textComplexLayout.show()
        binding.documentContainer.hide()
        data.messageData.htmlText?.let { text ->
            binding.textComplexLayout.setNodes(text, { url, _ ->
                urlClickListener.invoke(data, url, ClickedBankMessageElementType.ACTION_BUTTON)
            }, {
                createAndShowPopUp()
            })
        }
    }

    private fun setContent(content: ChatContent?) {
        // Cleared first because holders are reused. Null content or null buttons leave the row
        // empty, and each button becomes a 16dp TextView whose taps are debounced by 500 ms.
        binding.flexboxContent.removeAllViews()
        content?.buttons?.forEach { button ->
            val buttonView = TextView(itemView.context)
            buttonView.setTextColor(ContextCompat.getColor(itemView.context, R.color.e))
            buttonView.setTypeface(ResourcesCompat.getFont(itemView.context, R.font.a), Typeface.NORMAL)
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            buttonView.text = button.text
            buttonView.setDebouncedClickListener(500L) {
                contentClickListener.invoke(button)
            }
            binding.flexboxContent.addView(buttonView)
        }
    }

    private fun setFileMessage(data: ChatMessage.BankMessage) {
        // Falls back to a string resource when the file name is null; the document shows a loading
        // state only while the status is ON_LOADING.
        val fileName = data.messageData.fileName ?: itemView.context.getString(R.string.l)
        binding.alertContainer.hide()
        binding.textComplexLayout.hide()
        binding.documentContainer.show()
        binding.documentContainer.setLoading(data.messageStatus == MessageStatus.ON_LOADING)
        binding.documentContainer.bindDocument(fileName, data.messageData.fileSize, data.messageData.fileType, data.messageData.openStatus, data.messageData.statusText)
    }

    /**
     * Links are always reported as URL here. setNodes is applied when htmlText is present and
     * setPlainText when text is present, in that order, both with popup callbacks.
     */
    private fun setPensionMessage(data: ChatMessage.BankMessage) {
        binding.alertContainer.hide()
        binding.textComplexLayout.show()
        binding.documentContainer.hide()
        data.messageData.htmlText?.let { text ->
            binding.textComplexLayout.setNodes(text, { url, _ ->
                urlClickListener.invoke(data, url, ClickedBankMessageElementType.URL)
            }, {
                createAndShowPopUp()
            })
        }
        data.messageData.text?.let {
            binding.textComplexLayout.setPlainText(it) {
                createAndShowPopUp()
            }
        }
    }

    /**
     * The text callbacks are empty, so a rate message opens no menu from its text; the root
     * long-press listener from performBind still does.
     */
    private fun setRateMessage(data: ChatMessage.BankMessage) {
        binding.alertContainer.hide()
        binding.documentContainer.hide()
        binding.textComplexLayout.show()
        data.messageData.htmlText?.let { text ->
            binding.textComplexLayout.setNodes(text, { url, type ->
                urlClickListener.invoke(data, url, type)
            }, {

            })
        }
        data.messageData.text?.let {
            binding.textComplexLayout.setPlainText(it) { }
        }
    }

    /**
     * Link taps pass on the node type from setNodes; both text callbacks open the popup.
     */
    private fun setTextMessage(data: ChatMessage.BankMessage) {
        binding.alertContainer.hide()
        binding.documentContainer.hide()
        binding.textComplexLayout.show()
        data.messageData.htmlText?.let { text ->
            binding.textComplexLayout.setNodes(text, { url, type ->
                urlClickListener.invoke(data, url, type)
            }, {
                createAndShowPopUp()
            })
        }
        data.messageData.text?.let {
            binding.textComplexLayout.setPlainText(it) {
                createAndShowPopUp()
            }
        }
    }

    /**
     * Listeners are set again on every bind so that they capture the current message.
     */
    override fun performBind(data: ChatMessage.BankMessage) {
        super.performBind(data)
        binding.bodyLayout.setOnClickListener {
            clickListener.invoke(data)
        }

        binding.root.setOnLongClickListener {
            createAndShowPopUp()
            true
        }
        val date = data.date
        binding.timeText.text = DateUtils.Format.formatTime(date)
        // CHAT picks one of two drawables by isReceivedFromBot and UNSORTED uses a fixed one.
        // STATE loads the room's SVG only when the message has a filePath, and any other type,
        // including a missing room, always loads it with placeholder and error drawables.
        when (data.chatRoomModelFrom?.type) {
            ChatRoomType.CHAT -> {
                binding.pictureView.setImageDrawable(ContextCompat.getDrawable(itemView.context, if (data.isReceivedFromBot) R.drawable.g else R.drawable.h))
            }
            ChatRoomType.UNSORTED -> {
                binding.pictureView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.t))
            }
            ChatRoomType.STATE -> {
                if (data.messageData.filePath != null) {
                    // Evaluates to an empty string when the room or its imageName is null.
                    val imageName = if (data.chatRoomModelFrom?.imageName != null) data.chatRoomModelFrom?.imageName ?: "" else ""
                    IconUtils.buildChatSvgRequest(itemView.context, imageName)
                        .placeholder(R.drawable.s)
                        .error(R.drawable.g)
                        .into(binding.pictureView)
                } else {
                    binding.pictureView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.c))
                }
            }
            else -> {
                val imageName = if (data.chatRoomModelFrom?.imageName != null) data.chatRoomModelFrom?.imageName ?: "" else ""
                IconUtils.buildChatSvgRequest(itemView.context, imageName)
                    .placeholder(R.drawable.s)
                    .error(R.drawable.g)
                    .into(binding.pictureView)
            }
        }

        // Types outside these six change none of the three containers.
        when (data.type) {
            MessageDataType.TEXT -> setTextMessage(data)
            MessageDataType.FILE -> setFileMessage(data)
            MessageDataType.BUTTON -> setButtonMessage(data)
            MessageDataType.ALERT -> setAlertMessage(data)
            MessageDataType.PENSION_SERVICE -> setPensionMessage(data)
            MessageDataType.RATE -> setRateMessage(data)
            else -> {

            }
        }

        // The content buttons are rebuilt for every message type, including the unhandled ones.
        setContent(data.content)

    }
}
