/*
 * Lookup helpers over auth-step items and their chat messages, plus small view helpers for the
 * chat list. Each search is a linear scan that compares by reference identity (===) and returns
 * the first matching index, or -1 when nothing matches. indexOfItemWithMessage and removeMessage
 * go through findMessageIndex, which uses indexOfAction to test each message's actions.
 */
package ru.ralveno.ui.auth.chat.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.auth.R
import ru.ralveno.data.models.AuthStepItem
import ru.ralveno.data.models.chat.AuthStepAction
import ru.ralveno.data.models.chat.AuthStepBubbleType
import ru.ralveno.data.models.chat.AuthStepType
import ru.ralveno.data.models.chat.message.Action
import ru.ralveno.data.models.chat.message.ChatMessage
import ru.ralveno.data.models.chat.message.ChatMessageAction

object ChatMessageHelper {

    /**
     * Returns -1 if no message was found
     */
    private fun findMessageIndex(messages: List<ChatMessage>, action: Action): Int {
        for (i in messages.indices) {
            val chatMessage = messages[i]
            if (indexOfAction(chatMessage.messageActions, action) >= 0) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns -1 if no action was found
     */
    private fun indexOfAction(actions: List<ChatMessageAction>, action: Action): Int {
        for (i in actions.indices) {
            val actionWrapper = actions[i]
            // Compares by identity, so an equal but distinct Action object does not match.
            if (actionWrapper.getAction() === action) {
                return i
            }
        }
        return -1
    }

    /**
     * Always returns a mutable one-element list; a null action becomes a default-constructed
     * ChatMessageAction.
     */
    fun wrapAction(action: ChatMessageAction?): List<ChatMessageAction> {
        val actions = ArrayList<ChatMessageAction>()
        if (action == null) {
            actions.add(ChatMessageAction())
        } else {
            actions.add(action)
        }
        return actions
    }

    fun indexOfStep(items: List<AuthStepItem>, step: AuthStepAction): Int {
        for (i in items.indices) {
            val item = items[i]
            if (item.action === step) {
                return i
            }
        }
        return -1
    }

    fun indexOfItemWithMessage(items: List<AuthStepItem>, action: Action): Int {
        for (i in items.indices) {
            val item = items[i]
            if (findMessageIndex(item.messages, action) >= 0) {
                return i
            }
        }
        return -1
    }

    fun indexOfItem(items: List<AuthStepItem>, action: AuthStepAction, type: AuthStepType): Int {
        for (i in items.indices) {
            val item = items[i]
            // A match needs both the action and the type to be the very same instances.
            if (item.action === action && item.type === type) {
                return i
            }
        }
        return -1
    }

    fun getScrollRemaining(view: RecyclerView): Int {
        // Example: a range of 3000 and an offset of 1000 give 2000, and that figure still includes
        // the currently visible extent.
        return view.computeVerticalScrollRange() - view.computeVerticalScrollOffset()
    }

    fun getBubbleBackground(context: Context, type: AuthStepBubbleType?): Drawable? {
        if (type == null) {
            return null
        }
        when (type) {
            // Only the three user bubble types get drawable n; every other type, like null above,
            // gets no background.
            AuthStepBubbleType.USER_PHOTO, AuthStepBubbleType.USER_PASSWORD, AuthStepBubbleType.USER_DEFAULT -> return ContextCompat.getDrawable(context, R.drawable.n)
            else -> return null
        }
    }

    fun removeMessage(item: AuthStepItem, action: Action) {
        // The caller must make sure some message holds the action; with none, index is -1 and
        // removeAt throws IndexOutOfBoundsException.
        val index = findMessageIndex(item.messages, action)
        item.messages.removeAt(index)
    }
}
