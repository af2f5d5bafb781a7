/*
 * Callback fired when a rerouted link in a robot bubble is tapped.
 */
package ru.ralveno.ui.auth.chat.adapters

interface OnSimpleRobotMessageListener {
    fun onLinkClicked()
}
