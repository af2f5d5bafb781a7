/*
 * Carries whether ordering is allowed, from consent plus a full address.
 */
package ru.ralveno.ui.carddesign.address

data class EnableOrderButton(val enable: Boolean) : CardDesignAddressViewState()
