package ru.ralveno.card_order.ui.response

/**
 * Carries the key of the button action to perform.
 */
internal data class OpenAction(
    val action: String
) : ResponseViewState()
