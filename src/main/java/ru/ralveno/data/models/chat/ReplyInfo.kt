package ru.ralveno.data.models.chat

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires Action to be parcelable, and ChatSetting's serialization requires it to be
 * Serializable; the four flags stay mutable after construction.
 */
@Parcelize
data class ReplyInfo(var inputAvailable: Boolean,
                     var replyAvailable: Boolean,
                     val replyDeeplink: Action?,
                     var longTapForwardChat: Boolean,
                     var longTapReply: Boolean) : Parcelable, Serializable
