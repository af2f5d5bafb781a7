package ru.ralveno.card_order.ui.waiting

/**
 * Starts the waiting countdown for the given duration; used by WaitingViewModel and WaitingFragment.
 */
data class StartTimer(val duration: Int) : WaitingViewState()
