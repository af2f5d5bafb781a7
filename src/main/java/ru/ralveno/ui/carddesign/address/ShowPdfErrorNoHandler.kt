/*
 * Single error state; as a data object, its toString is its name.
 */
package ru.ralveno.ui.carddesign.address

data object ShowPdfErrorNoHandler : CardDesignAddressViewState()
