/*
 * Poll navigation outcomes: close, or go to a titled success screen.
 */
package ru.ralveno.poll.presentation.ui.poll.models

sealed class PollRoutingState {
    object Close : PollRoutingState()

    data class ToSuccess(
        val title: String,
        val description: String,
    ) : PollRoutingState()
}
