/*
 * Singleton close-screen state without data, so all uses share one instance.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.close

object Finish : SpareWalletCloseState()
