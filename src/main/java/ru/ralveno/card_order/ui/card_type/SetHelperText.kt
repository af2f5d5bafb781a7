/*
 * Helper text state, null when the details list no title for the chosen card type.
 */
package ru.ralveno.card_order.ui.card_type

data class SetHelperText(val helperText: String?): CardTypeViewState()
