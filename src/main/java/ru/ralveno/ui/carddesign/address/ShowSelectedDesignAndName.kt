/*
 * Carries the card image path, possibly null, and the holder's name.
 */
package ru.ralveno.ui.carddesign.address

data class ShowSelectedDesignAndName(val cardPath: String?, val holderName: String) : CardDesignAddressViewState()
