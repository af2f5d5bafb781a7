/*
 * Singleton state telling the landing screen to open the main screen.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.landing

object ShowDashboard : SpareWalletLandingState()
