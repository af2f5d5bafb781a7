package ru.ralveno.ui.detailed

/**
 * Opens the QR result screen for the given link.
 */
data class SuccessQr(val resultLink: String) : ContractDetailedViewState()
