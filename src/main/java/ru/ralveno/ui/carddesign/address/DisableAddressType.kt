/*
 * Tells the screen to disable an address type with no stored address.
 */
package ru.ralveno.ui.carddesign.address

import ru.ralveno.ui.carddesign.AddressType

data class DisableAddressType(val type: AddressType) : CardDesignAddressViewState()
