/*
 * Event for an edited first name, which may be null, plus whether it changed.
 */
package ru.ralveno.card_order.ui.card_address

internal data class OnFirstNameChanged(
    val name: String?,
    val hasChanges: Boolean,
) : CardAddressViewState()
