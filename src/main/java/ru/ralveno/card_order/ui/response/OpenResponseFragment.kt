/*
 * Response state asking to open a response fragment, carrying the order response, its type and the
 * optional product and scenario types.
 */
package ru.ralveno.card_order.ui.response

import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType

internal data class OpenResponseFragment(
    val makeOrderResponse: MakeOrderResponse?,
    val responseType: OrderResponseType,
    val productType: String?,
    val scenarioType: ScenarioType?
): ResponseViewState()
