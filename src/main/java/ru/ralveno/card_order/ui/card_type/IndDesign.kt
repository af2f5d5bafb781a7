package ru.ralveno.card_order.ui.card_type

/**
 * Opens the individual card design screen for design.
 */
data class IndDesign(val design: Any?) : CardTypeViewState()
