/*
 * State for a finished debit card activation call, pairing the debit application with the response
 * or the error result.
 */
package ru.ralveno.ui.carddesign.activation

import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.card_order.CardActivationResponse

data class OnDebitCardActivationResponse(
    val debitCardApplication: DebitCardApplication,
    val cardActivationResponse: CardActivationResponse
) : CardDesignActivationViewState()
