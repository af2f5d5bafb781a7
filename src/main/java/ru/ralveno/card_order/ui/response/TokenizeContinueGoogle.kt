package ru.ralveno.card_order.ui.response

/**
 * Carries what the response screen passes on to add the card to Google Pay.
 */
internal data class TokenizeContinueGoogle(
    val paymentSystem: String,
    val provider: String,
    val token: String,
    val cardName: String
) : ResponseViewState()
