/*
 * A state holding an order response to show, with an optional MakeOrderResponse and product type,
 * both defaulting to null.
 */
package ru.ralveno.save_account.ui

import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType

data class ShowOrderCardScenarioResponse(
    var makeOrderResponse: MakeOrderResponse? = null,
    var responseType: OrderResponseType,
    var productType: String? = null
) : SaveAccountViewState()
