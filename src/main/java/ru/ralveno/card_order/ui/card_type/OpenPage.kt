package ru.ralveno.card_order.ui.card_type

/**
 * Opens the web page at page.
 */
data class OpenPage(val page: String) : CardTypeViewState()
