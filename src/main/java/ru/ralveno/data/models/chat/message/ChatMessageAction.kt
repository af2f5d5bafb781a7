/*
 * An action attached to a chat message, with fluent setters that return this. The constructor
 * defaults to NO_ACTION and an empty description, and @JvmOverloads gives Java callers the shorter
 * constructors too. Equality and hash use the action, the description and the blocked flag, but
 * not value.
 */
package ru.ralveno.data.models.chat.message

import ru.ralveno.ui.auth.chat.utils.TextUtil

class ChatMessageAction @JvmOverloads constructor(action: Action? = Action.NO_ACTION, description: String? = "") {
	private var action: Action? = action
	private var description: String? = description
	var value: String = ""
		private set
	var isActionBlocked: Boolean = false
		private set
	
	val descriptionWithEmoji get() = TextUtil.replaceUnicodeEscapes(description)
	
	fun getAction(): Action? {
		return action
	}
	
	fun getDescription(): String? {
		return description
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ChatMessageAction) return false
		
		if (action != other.action) return false
		if (isActionBlocked != other.isActionBlocked) return false
		// A null-aware description check in which two null descriptions count as equal.
		return if (description != null) description == other.description else other.description == null
	}
	
	override fun hashCode(): Int {
		var result = action?.hashCode() ?: 0
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (if (isActionBlocked) 1 else 0)
		return result
	}
	
	fun setAction(action: Action): ChatMessageAction {
		this.action = action
		return this
	}
	
	fun setActionBlocked(actionBlocked: Boolean): ChatMessageAction {
		isActionBlocked = actionBlocked
		return this
	}
	
	fun setDescription(description: String): ChatMessageAction {
		this.description = description
		return this
	}
	
	fun setValue(value: String?): ChatMessageAction {
		// A null argument is stored as the string "null", so value never holds null.
		this.value = value.toString()
		return this
	}
}
