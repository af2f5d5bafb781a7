/*
 * Wraps a text message for the intro screens; Message is the only variant.
 */
package ru.ralveno.intro.presentation.base.models

sealed class IntroMessageState {
    data class Message(val text: String) : IntroMessageState()
}
