/*
 * A FinalViewState case that pairs a response type with an optional order response, product type
 * and scenario; only responseType must be non-null.
 */
package ru.ralveno.card_order.ui.final_

import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType

data class OpenResponseFragment(
    val makeOrderResponse: MakeOrderResponse?,
    val responseType: OrderResponseType,
    val productType: String?,
    val scenarioType: ScenarioType?,
) : FinalViewState()
