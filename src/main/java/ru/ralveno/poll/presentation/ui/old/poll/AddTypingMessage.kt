/*
 * Defines a data-less singleton PollViewState, so every use of it is the same instance.
 */
package ru.ralveno.poll.presentation.ui.old.poll

internal object AddTypingMessage : PollViewState()
