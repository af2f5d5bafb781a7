/*
 * Activation outcome for an application: either the server's response or a locally built ERROR
 * response.
 */
package ru.ralveno.card_order.ui.card_status

import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.card_order.CardActivationResponse

data class OpenActivationStatus(
    val debitCardApplication: DebitCardApplication,
    val cardActivationResponse: CardActivationResponse
) : CardStatusViewState()
