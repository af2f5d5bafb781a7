/*
 * Holds a replied-to message's data as a Parcelable and Serializable value whose fields stay
 * reassignable after construction.
 */
package ru.ralveno.data.models.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Only the first four parameters are required; the rest default to null or false.
 */
@Parcelize
data class ReplyMessage(var imageName: String?,
                        var title: String?,
                        var type: MessageDataType,
                        var params: MutableList<ChatDataParam>,
                        var externalId: String? = null,
                        var messageId: String? = null,
                        var dateTime: String? = null,
                        var chatType: ChatRoomType? = null,
                        var isFromAuthZone: Boolean = false
) : Parcelable, Serializable
