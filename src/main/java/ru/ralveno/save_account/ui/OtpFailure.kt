/*
 * Failure view state with a required order response and its type; the Nothing? field can only hold
 * null.
 */
package ru.ralveno.save_account.ui

import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType

data class OtpFailure(
        val response: MakeOrderResponse,
        val responseType: OrderResponseType,
        val nothing: Nothing?
) : SaveAccountViewState()
