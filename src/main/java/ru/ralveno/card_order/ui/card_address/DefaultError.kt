/*
 * Error state that carries no texts of its own, unlike Error.
 */
package ru.ralveno.card_order.ui.card_address

internal object DefaultError : CardAddressViewState()
