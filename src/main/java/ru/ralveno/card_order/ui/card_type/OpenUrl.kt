package ru.ralveno.card_order.ui.card_type

/**
 * Opens url.
 */
data class OpenUrl(val url: String) : CardTypeViewState()
