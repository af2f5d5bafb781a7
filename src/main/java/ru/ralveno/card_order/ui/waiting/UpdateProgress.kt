package ru.ralveno.card_order.ui.waiting

/**
 * Sets the waiting screen's progress bar to the given value.
 */
data class UpdateProgress(val progress: Int) : WaitingViewState()
