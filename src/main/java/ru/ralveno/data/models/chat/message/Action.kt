/*
 * Lists the kinds of action that a ChatMessageAction can carry.
 */
package ru.ralveno.data.models.chat.message

enum class Action {
	NO_ACTION,
	BUTTON_CLICK,
	SEND_OTP,
	REPORT_ISSUE,
	TYPING
}
