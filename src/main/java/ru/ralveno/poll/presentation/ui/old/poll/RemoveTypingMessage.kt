/*
 * Tells the chat to drop the typing bubble added while loading.
 */
package ru.ralveno.poll.presentation.ui.old.poll

object RemoveTypingMessage : PollViewState()
