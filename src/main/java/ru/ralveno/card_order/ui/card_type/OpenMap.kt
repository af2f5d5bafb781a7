/*
 * Singleton CardTypeViewState case with no data, so every use is the same instance.
 */
package ru.ralveno.card_order.ui.card_type

object OpenMap: CardTypeViewState()
