/*
 * Models the chat timeline as a closed set of message kinds: user messages, bank-side messages,
 * system notices and rating prompts. Each kind carries the shared fields of the sealed base and
 * implements Diffable. Each derives its diff identity from id and localId and compares content
 * through data-class equality. Subclasses fill the base constructor themselves, fixing some shared
 * fields instead of exposing them as parameters.
 */
package ru.ralveno.data.models

import java.util.Date
import java.util.UUID

import ru.ralveno.data.models.chat.ChatContent
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.data.models.config.chat.ChatConfigMessageRate
import ru.ralveno.ui.chat.adapter.item.Diffable

/**
 * The base fields are open so each data class overrides them in its own constructor. Every
 * subclass shown passes isFirst as false, and only UserMessage forwards a replyingMessage.
 */
sealed class ChatMessage(
    open val id: String,
    open val localId: String,
    open val date: Date,
    open val type: MessageDataType,
    open val messageData: MessageData,
    open val messageStatus: MessageStatus = MessageStatus.ON_RECEIVED,
    open val isFirst: Boolean = false,
    open val replyingMessage: ReplyingMessage? = null,
    open val chatRoomModelFrom: ChatRoomModel? = null,
    open val chatId: String? = null
) : Diffable<String> {

    /**
     * When built without ids, id and localId each get a fresh random UUID and date is the
     * construction time, so two default-built messages with the same data are not equal.
     */
    data class UserMessage(
        override val id: String = UUID.randomUUID().toString(),
        override val localId: String = UUID.randomUUID().toString(),
        override val date: Date = Date(),
        override val type: MessageDataType,
        override val messageData: MessageData,
        override val messageStatus: MessageStatus = MessageStatus.ON_RECEIVED,
        override val replyingMessage: ReplyingMessage? = null,
        override val chatRoomModelFrom: ChatRoomModel? = null,
        override val chatId: String? = null,
        val isPredictMessage: Boolean? = false
    ) : ChatMessage(id, localId, date, type, messageData, messageStatus, false, replyingMessage, chatRoomModelFrom, chatId), Diffable<String> {

        /**
         * Joins the two ids with no separator, e.g. id "m1" and localId "x9" give "m1x9". It is
         * computed once at construction, since both inputs are vals.
         */
        override val diffId: String = id + localId
        /**
         * Data-class equals compares every constructor property, including date and messageStatus.
         * A status change therefore counts as changed content while diffId stays the same.
         */
        override fun areContentsTheSame(o: Any): Boolean = this == o
    }

    /**
     * Has no replyingMessage parameter and passes null for it to the base; isReceivedFromBot
     * defaults to true.
     */
    data class BankMessage(
        override val id: String = UUID.randomUUID().toString(),
        override val localId: String = UUID.randomUUID().toString(),
        override val date: Date = Date(),
        override val type: MessageDataType,
        override val messageData: MessageData,
        override val messageStatus: MessageStatus = MessageStatus.ON_RECEIVED,
        override val chatRoomModelFrom: ChatRoomModel? = null,
        override val chatId: String? = null,
        val isReceivedFromBot: Boolean = true,
        val content: ChatContent? = null,
        val deleteOnClick: Boolean? = null
    ) : ChatMessage(id, localId, date, type, messageData, messageStatus, false, null, chatRoomModelFrom, chatId), Diffable<String> {

        override val diffId: String = id + localId
        override fun areContentsTheSame(o: Any): Boolean = this == o
    }

    /**
     * Status is not a parameter here, so the base always receives ON_RECEIVED.
     */
    data class SystemMessage(
        override val id: String = UUID.randomUUID().toString(),
        override val localId: String = UUID.randomUUID().toString(),
        override val date: Date = Date(),
        override val type: MessageDataType,
        override val messageData: MessageData,
        override val chatRoomModelFrom: ChatRoomModel? = null,
        override val chatId: String? = null,
        val content: ChatContent? = null
    ) : ChatMessage(id, localId, date, type, messageData, MessageStatus.ON_RECEIVED, false, null, chatRoomModelFrom, chatId), Diffable<String> {

        override val diffId: String = id + localId
        override fun areContentsTheSame(o: Any): Boolean = this == o
    }

    /**
     * Only messageRateConfig and ratingTarget are required. The type defaults to RATE and
     * messageData to an empty MessageData, and status is fixed at ON_RECEIVED as in SystemMessage.
     */
    data class RateMessage(
        override val id: String = UUID.randomUUID().toString(),
        override val localId: String = UUID.randomUUID().toString(),
        override val date: Date = Date(),
        override val type: MessageDataType = MessageDataType.RATE,
        override val messageData: MessageData = MessageData(),
        override val chatRoomModelFrom: ChatRoomModel? = null,
        override val chatId: String? = null,
        val messageRateConfig: ChatConfigMessageRate,
        val ratingTarget: RatingTarget,
        val markersData: MarkersData = MarkersData()
    ) : ChatMessage(id, localId, date, type, messageData, MessageStatus.ON_RECEIVED, false, null, chatRoomModelFrom, chatId), Diffable<String> {

        override val diffId: String = id + localId
        override fun areContentsTheSame(o: Any): Boolean = this == o
    }
}
