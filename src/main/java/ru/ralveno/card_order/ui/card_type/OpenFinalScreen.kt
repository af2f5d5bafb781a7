/*
 * CardTypeViewState case pairing a card type with order details; as a data class, it compares by
 * value.
 */
package ru.ralveno.card_order.ui.card_type

import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.card_order.CardTypes

data class OpenFinalScreen (
    val cardType: CardTypes,
    val details: OrderCardDetails
): CardTypeViewState()
