package ru.ralveno.ui.carddesign.activation

import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.card_order.CardActivationResponse

/**
 * View State for [CardDesignActivationViewModel]
 */
data class OnCardActivationResponse(
    val cardApplication: CardApplication,
    val cardActivationResponse: CardActivationResponse
) : CardDesignActivationViewState()
