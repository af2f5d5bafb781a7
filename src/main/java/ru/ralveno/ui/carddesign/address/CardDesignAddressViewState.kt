/*
 * Sealed root of every state the address view model emits.
 */
package ru.ralveno.ui.carddesign.address

sealed class CardDesignAddressViewState
