/*
 * Keeps the user's last message text together with a kind, which is DEFAULT unless one is given.
 */
package ru.ralveno.data.models.chat.message

data class LastUserMessage(
	var message: String?,
	var type: Type = Type.DEFAULT
) {
	enum class Type {
		DEFAULT,
		PASSWORD,
		PHOTO
	}
}
