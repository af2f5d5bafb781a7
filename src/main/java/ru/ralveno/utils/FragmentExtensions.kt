/*
 * Shows a text message through the fragment's dialogManager, resolving a string resource first
 * when given an id. With no dialogManager nothing appears and onDismiss never runs.
 */
package ru.ralveno.utils

import androidx.annotation.StringRes
import ru.ralveno.ui.base.fragment.BaseFragmentView

fun BaseFragmentView<*, *, *>.showMessageRes(@StringRes messageRes: Int, onDismiss: (() -> Unit)? = null) {
	val message = getText(messageRes)
	showMessage(message, onDismiss)
}

fun BaseFragmentView<*, *, *>.showMessage(message: CharSequence, onDismiss: (() -> Unit)?) {
	dialogManager?.showTextMessageWithListener(message, true) { onDismiss?.invoke() }
}
