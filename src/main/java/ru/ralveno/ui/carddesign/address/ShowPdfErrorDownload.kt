/*
 * Single state emitted when a printed form cannot be fetched or downloaded.
 */
package ru.ralveno.ui.carddesign.address

data object ShowPdfErrorDownload : CardDesignAddressViewState()
