/*
 * A chat message built through chained setters, each of which returns the same instance. The text
 * is stored raw and passed through TextUtil.replaceUnicodeEscapes on every read of message.
 * Equality and hash cover the bubble type, the raw text and the actions, but not the image.
 */
package ru.ralveno.data.models.chat.message

import ru.ralveno.data.models.chat.AuthStepBubbleType
import ru.ralveno.ui.auth.chat.utils.TextUtil

class ChatMessage {
	var bubbleType: AuthStepBubbleType = AuthStepBubbleType.UNDEFINED
		private set
	private var rawMessage: String?
	
	val message get() = TextUtil.replaceUnicodeEscapes(rawMessage)
	
	var image: String = ""
		private set
	var messageActions: List<ChatMessageAction> = ArrayList()
		// The stored list is exposed as a mutable one
		get() = field as MutableList<ChatMessageAction>
		private set
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ChatMessage) return false
		
		if (bubbleType != other.bubbleType) return false
		// This compares the raw text, so two messages written with different escapes differ even
		// if their decoded text matches.
		if (rawMessage != other.rawMessage) return false
		if (messageActions != other.messageActions) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = bubbleType.hashCode()
		result = 31 * result + (rawMessage?.hashCode() ?: 0)
		result = 31 * result + messageActions.hashCode()
		return result
	}
	
	constructor(message: String?) {
		rawMessage = message
	}
	
	fun setBubbleType(bubbleType: AuthStepBubbleType): ChatMessage {
		this.bubbleType = bubbleType
		return this
	}
	
	fun setImage(image: String?): ChatMessage {
		// A null argument is stored as the string "null", because Kotlin's toString on a nullable
		// value gives that.
		this.image = image.toString()
		return this
	}
	
	fun setMessage(message: String): ChatMessage {
		rawMessage = message
		return this
	}
	
	fun setMessageActions(messageActions: List<ChatMessageAction>): ChatMessage {
		this.messageActions = messageActions
		return this
	}
}
