package ru.ralveno.ui.sparewallet1000.sparewallet.landing

/**
 * Asks the landing screen to open the landing page address from the feature config.
 */
data class OpenUrl(val url: String) : SpareWalletLandingState()
