/*
 * A waiting state that makes WaitingFragment cancel its countdown timer.
 */
package ru.ralveno.card_order.ui.waiting

object StopTimer : WaitingViewState()
