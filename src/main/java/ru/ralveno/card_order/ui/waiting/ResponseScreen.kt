/*
 * A waiting state that makes WaitingFragment route to the order response screen with these values,
 * where the response may be null.
 */
package ru.ralveno.card_order.ui.waiting

import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType

data class ResponseScreen(
    val makeOrderResponse: MakeOrderResponse?,
    val responseType: OrderResponseType,
    val productType: String,
) : WaitingViewState()
