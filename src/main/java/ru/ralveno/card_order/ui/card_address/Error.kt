/*
 * Error state that carries its header and body texts, both button labels and the secondary
 * button's action.
 */
package ru.ralveno.card_order.ui.card_address

internal data class Error(
    val headerText: String,
    val secondaryText: String,
    val buttonName: String,
    val secondaryButtonAction: String,
    val secondaryButtonName: String,
) : CardAddressViewState()
