/*
 * Names four input modes; no behaviour is attached to them here.
 */
package ru.ralveno.ui.widget.chat

enum class InputMode {
	DEFAULT,
	SNILS,
	RATE,
	CSI_RATE
}
