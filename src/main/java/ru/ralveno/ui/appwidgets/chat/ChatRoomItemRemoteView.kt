/*
 * Builds one row of the widget's room list. bindChatRoom fills in the avatar, the title, a preview
 * line, the timestamp and the unread badge, and setLoadingVisible shows or hides the row's
 * separator. The avatar is fetched synchronously through get(), so binding waits on the image.
 */
package ru.ralveno.ui.appwidgets.chat

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import java.util.concurrent.ExecutionException
import org.apache.commons.io.FilenameUtils
import ru.ralveno.R
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.extensions.isArrayTypeTag
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.text.DateUtils

class ChatRoomItemRemoteView(val context: Context, private val widgetId: Int) :
    RemoteViews(context.packageName, R.layout.item_remote_view_chat_room) {

    fun bindChatRoom(chatRoomModel: ChatRoomModel) {
        // The avatar is requested at 38dp square. An interrupted or failed load falls back to the
        // default avatar; other exceptions are not caught.
        try {
            setImageViewBitmap(
                R.id.ivChatImageRoot, IconUtils.buildChatImageRequest(context, chatRoomModel.imageName,
                R.drawable.ic_chat_avatar_default
            ).into(CommonUtilities.dpToPx(38f, context), CommonUtilities.dpToPx(38f, context)).get())
        } catch (e: InterruptedException) {
            setImageViewResource(R.id.ivChatImageRoot, R.drawable.ic_chat_avatar_default)
        } catch (e: ExecutionException) {
            setImageViewResource(R.id.ivChatImageRoot, R.drawable.ic_chat_avatar_default)
        }

        setTextViewText(R.id.tvChatRoomTitle, chatRoomModel.title)
        // Only an explicit true locks the row, so a null isLocked is treated as unlocked. A locked
        // row shows just the lock icon and no preview or time.
        if (chatRoomModel.isLocked == true) {
            setViewVisibility(R.id.tvChatRoomAuthor, View.GONE)
            setViewVisibility(R.id.tvChatRoomTimeStamp, View.GONE)
            setViewVisibility(R.id.ivChatRoomLockIcon, View.VISIBLE)
        } else {
            setViewVisibility(R.id.tvChatRoomAuthor, View.VISIBLE)
            setViewVisibility(R.id.tvChatRoomTimeStamp, View.VISIBLE)
            setViewVisibility(R.id.ivChatRoomLockIcon, View.GONE)
            // The preview is chosen in this order: text (a tag placeholder, or the parsed HTML),
            // then the file, then defaultMessage. For a file, an image name gives the image label.
            // Otherwise an extension of exactly m4a or mp4 gives the audio label, so voice.m4a
            // shows audio. Because the extension check is case-sensitive, VOICE.M4A or report.pdf
            // shows the generic file label.
            if (!chatRoomModel.lastMessageText.isNullOrEmpty()) {
                if (chatRoomModel.lastMessageText?.isArrayTypeTag() == true) {
                    setTextViewText(R.id.tvChatRoomAuthor, context.getString(R.string.chat_last_message_tag))
                } else {
                    setTextViewText(R.id.tvChatRoomAuthor, chatRoomModel.lastMessageText?.parseHtml())
                }
            } else if (!chatRoomModel.lastMessageFile.isNullOrEmpty()) {
                setTextViewText(
                    R.id.tvChatRoomAuthor, if (ImageUtils.isImageFileName(chatRoomModel.lastMessageFile)) {
                        context.getString(R.string.chat_last_message_image)
                    } else {
                        if (FilenameUtils.getExtension(
                                chatRoomModel.lastMessageFile
                            ) != "m4a" && FilenameUtils.getExtension(chatRoomModel.lastMessageFile) != "mp4"
                        ) {
                            context.getString(R.string.chat_last_message_file)
                        } else {
                            context.getString(R.string.chat_last_message_audio)
                        }
                    }
                )
            } else {
                setTextViewText(R.id.tvChatRoomAuthor, chatRoomModel.defaultMessage)
            }
            // The timestamp is only set for unlocked rooms. The bank's Moscow time is written in the device's zone
            // first, as the chat's room list does (ChatRoomViewHolder).
            setTextViewText(R.id.tvChatRoomTimeStamp, MessageUtils.formatChatDate(chatRoomModel.lastMessageDate?.let { DateUtils.isoFormat_.format(DateUtils.parseOrNow(it)) }))
        }

        // The badge appears only for a count above zero; zero or less hides it.
        if (chatRoomModel.unreadCount > 0) {
            setViewVisibility(R.id.tvChatCounter, View.VISIBLE)
            setTextViewText(R.id.tvChatCounter, chatRoomModel.unreadCount.toString())
        } else {
            setViewVisibility(R.id.tvChatCounter, View.GONE)
        }
    }

    /**
     * Toggles the separator view; ListViewRemoteViewsFactory passes true for every row except the
     * last.
     */
    fun setLoadingVisible(isShow: Boolean) {
        setViewVisibility(R.id.viewSeparator, if (isShow) View.VISIBLE else View.GONE)
    }
}
