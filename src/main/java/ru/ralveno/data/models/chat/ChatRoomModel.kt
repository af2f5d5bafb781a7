/*
 * Describes one chat room as read from JSON by Gson, with each key fixed by its SerializedName
 * annotation, and as a Parcelable it can be put into an Android Bundle or Intent.
 */
package ru.ralveno.data.models.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties. The property type is read
 * from the JSON key chatType, and every property is a var, so copies can be changed after parsing.
 */
@Parcelize
data class ChatRoomModel(
    @SerializedName("title")
    var title: String,

    @SerializedName("unreadCount")
    var unreadCount: Int,

    @SerializedName("lastMessageId")
    var lastMessageId: String?,

    @SerializedName("lastMessageText")
    var lastMessageText: String?,

    @SerializedName("lastMessageFile")
    var lastMessageFile: String?,

    @SerializedName("lastMessageDate")
    var lastMessageDate: String?,

    @SerializedName("imageName")
    var imageName: String,

    @SerializedName("chatType")
    var type: ChatRoomType,

    @SerializedName("externalId")
    var externalId: String,

    @SerializedName("defaultMessage")
    var defaultMessage: String?,

    @SerializedName("replyInfo")
    var replyInfo: ReplyInfo,

    @SerializedName("isLocked")
    var isLocked: Boolean?
) : Parcelable
