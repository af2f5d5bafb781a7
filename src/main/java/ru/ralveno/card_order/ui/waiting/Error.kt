/*
 * A waiting state with no data; WaitingFragment takes no action.
 */
package ru.ralveno.card_order.ui.waiting

object Error : WaitingViewState()
