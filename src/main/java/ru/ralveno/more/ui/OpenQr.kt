package ru.ralveno.more.ui

/**
 * Opens QR payment with the current region code.
 */
internal data class OpenQr(
    val qrData: String,
) : MoreScreenViewState()
