/*
 * Defines a closed set of chat routing events, so a when over them must handle every subclass.
 * Each subclass carries the data its target needs, such as a URL, a file Uri, a reply, a rating or
 * a pin-code flag.
 */
package ru.ralveno.ui.chat.main

import android.net.Uri
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.Rate
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.config.chat.CancelRate

sealed class ChatRoutingState {
    data class ToHandleDeepLinkScreen(val url: String) : ChatRoutingState()
    data class OpenFileEvent(val uri: Uri) : ChatRoutingState()

    data class ToReplyMessage(
        val chatRoomModel: ChatRoomModel?,
        val replyMessage: ReplyMessage
    ) : ChatRoutingState()

    data class ToRate(val rate: Rate) : ChatRoutingState()

    data class ToAuthForResult(val hasPinCode: Boolean) : ChatRoutingState()

    data class ToRateInfoDialog(val config: CancelRate?): ChatRoutingState()
}
