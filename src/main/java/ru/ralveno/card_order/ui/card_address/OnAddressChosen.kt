/*
 * Event for a picked address type whose value may be null.
 */
package ru.ralveno.card_order.ui.card_address

import ru.ralveno.ui.carddesign.AddressType

internal data class OnAddressChosen(
    val addressType: AddressType,
    val addressValue: String?,
) : CardAddressViewState()
