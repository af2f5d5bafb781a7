/*
 * Enumerates three fixed popup choices: FORWARD, REPLY and INTENT.
 */
package ru.ralveno.ui.chat.main

enum class PopUpOption {
    FORWARD, REPLY, INTENT
}
