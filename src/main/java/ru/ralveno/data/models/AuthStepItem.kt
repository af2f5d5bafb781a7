/*
 * Holds one step of an authentication flow: its type, action, delay, refresh timing and chat
 * messages. Properties are read-only from outside, so the chained set methods, each returning this
 * same object, and the copy constructor are the only ways to fill them.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.chat.AuthStepAction
import ru.ralveno.data.models.chat.AuthStepType
import ru.ralveno.data.models.chat.message.ChatMessage

class AuthStepItem() {

    var type: AuthStepType? = null
        private set

    private var messagesField: MutableList<ChatMessage>? = null

    /**
     * Returns the stored list itself, so callers can change it; with none stored, each read yields
     * a new empty list that is not kept.
     */
    val messages: MutableList<ChatMessage>
        get() = messagesField ?: mutableListOf()

    fun addMessage(message: ChatMessage) {
        // Has no effect until setMessages or the copy constructor has stored a list.
        messagesField?.add(message)
    }

    var delayInSeconds: Int = 0
        private set

    var action: AuthStepAction? = null
        private set

    var refreshExpirationDate: Long = 0L
        private set

    var refreshTimeInSeconds: Int = 0
        private set

    constructor(item: AuthStepItem) : this() {
        // Shares the source's list rather than copying it; if the source had none, the copy stores
        // a fresh empty list, so addMessage then works on it.
        this.messagesField = item.messages
        this.action = item.action
        this.type = item.type
        this.delayInSeconds = item.delayInSeconds
        this.refreshExpirationDate = item.refreshExpirationDate
        this.refreshTimeInSeconds = item.refreshTimeInSeconds
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as AuthStepItem
        return false
    }

    fun setAction(action: AuthStepAction): AuthStepItem {
        this.action = action
        return this
    }

    fun setDelayInSeconds(delayInSeconds: Int): AuthStepItem {
        this.delayInSeconds = delayInSeconds
        return this
    }

    fun setMessages(messages: MutableList<ChatMessage>): AuthStepItem {
        this.messagesField = messages
        return this
    }

    fun setRefreshExpirationDate(refreshExpirationDate: Long): AuthStepItem {
        this.refreshExpirationDate = refreshExpirationDate
        return this
    }

    fun setRefreshTimeInSeconds(refreshTimeInSeconds: Int): AuthStepItem {
        this.refreshTimeInSeconds = refreshTimeInSeconds
        return this
    }

    fun setType(type: AuthStepType): AuthStepItem {
        this.type = type
        return this
    }

}
