package ru.ralveno.card_order.ui.response

/**
 * Opens the card order scenario for the given key.
 */
internal data class OrderCardScenario(
    val keyId: String
) : ResponseViewState()
