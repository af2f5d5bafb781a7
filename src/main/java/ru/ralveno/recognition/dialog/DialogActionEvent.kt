package ru.ralveno.recognition.dialog

/**
 * Posted on EventBus when a dialog button is clicked; action holds the DialogInterface button
 * constant.
 */
class DialogActionEvent(private val dialogId: Int, private val action: Int)
