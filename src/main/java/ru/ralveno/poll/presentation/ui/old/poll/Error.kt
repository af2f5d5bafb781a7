package ru.ralveno.poll.presentation.ui.old.poll

/**
 * A failed load or answer; retryAction repeats the failed request.
 */
internal data class Error(val retryAction: () -> Unit) : PollViewState()
