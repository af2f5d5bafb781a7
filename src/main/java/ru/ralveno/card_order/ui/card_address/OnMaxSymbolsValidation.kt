/*
 * Validation event that carries a character count and an overChanges flag.
 */
package ru.ralveno.card_order.ui.card_address

internal data class OnMaxSymbolsValidation(
    val changedCount: Int,
    val overChanges: Boolean,
) : CardAddressViewState()
