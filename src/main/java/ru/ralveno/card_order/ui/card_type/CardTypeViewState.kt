/*
 * Sealed root of the states the card type view model emits, so observers can match them
 * exhaustively.
 */
package ru.ralveno.card_order.ui.card_type

sealed class CardTypeViewState
