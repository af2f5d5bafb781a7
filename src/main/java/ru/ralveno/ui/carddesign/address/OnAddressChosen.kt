/*
 * Reports the chosen address type and its text, which may be null.
 */
package ru.ralveno.ui.carddesign.address

import ru.ralveno.ui.carddesign.AddressType

data class OnAddressChosen(val addressType: AddressType, val address: String?) : CardDesignAddressViewState()
