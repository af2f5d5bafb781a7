/*
 * A waiting state holding the order response; WaitingFragment ignores it.
 */
package ru.ralveno.card_order.ui.waiting

import ru.ralveno.data.models.MakeOrderResponse

data class Antifraud(
    val makeOrderResponse: MakeOrderResponse
) : WaitingViewState()
