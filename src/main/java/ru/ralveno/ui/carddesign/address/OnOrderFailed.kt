/*
 * Single state emitted whenever placing the order fails or cannot start.
 */
package ru.ralveno.ui.carddesign.address

data object OnOrderFailed : CardDesignAddressViewState()
