package ru.ralveno.card_order.ui.waiting

/**
 * Starts the waiting countdown for the given duration; written from its callers (WaitingViewModel, WaitingFragment).
 */
data class StartTimer(val duration: Int) : WaitingViewState()
