/*
 * A FinalViewState case that carries a non-null MakeOrderResponse as its only payload.
 */
package ru.ralveno.card_order.ui.final_

import ru.ralveno.data.models.MakeOrderResponse

data class OpenAntifraud(
    val makeOrderResponse: MakeOrderResponse,
) : FinalViewState()
