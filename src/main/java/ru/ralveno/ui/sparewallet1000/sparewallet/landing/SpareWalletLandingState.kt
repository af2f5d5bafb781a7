package ru.ralveno.ui.sparewallet1000.sparewallet.landing

/**
 * One-shot commands the view model posts for the fragment to carry out.
 */
sealed class SpareWalletLandingState
