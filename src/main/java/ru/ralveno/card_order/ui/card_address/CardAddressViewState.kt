/*
 * Common parent type for the states and events that the card address screen renders.
 */
package ru.ralveno.card_order.ui.card_address

internal sealed class CardAddressViewState
