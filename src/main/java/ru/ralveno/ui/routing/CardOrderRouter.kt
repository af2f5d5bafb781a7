/*
 * Routing contract for opening a card order with the given details, card type, order and key.
 */
package ru.ralveno.ui.routing

import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.card_order.CardTypes

interface CardOrderRouter {
    fun openCardOrder(details: OrderCardDetails, cardType: CardTypes, order: Int, keyId: String)
}
