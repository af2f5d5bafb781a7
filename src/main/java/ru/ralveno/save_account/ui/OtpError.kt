/*
 * View state carrying an order response, its type and product type; response and product may be
 * null.
 */
package ru.ralveno.save_account.ui

import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType

data class OtpError(
        val makeOrderResponse: MakeOrderResponse?,
        val responseType: OrderResponseType,
        val productType: String?
) : SaveAccountViewState()
