/*
 * Singleton state telling the landing screen to close its activity.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.landing

object Finish : SpareWalletLandingState()
