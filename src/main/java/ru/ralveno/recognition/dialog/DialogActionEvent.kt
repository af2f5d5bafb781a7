/*
 * Event pairing a dialog id with the clicked button's code.
 */
package ru.ralveno.recognition.dialog

class DialogActionEvent(val dialogId: Int, val action: Int)
