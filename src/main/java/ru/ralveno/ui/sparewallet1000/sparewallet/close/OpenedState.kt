/*
 * Data-free singleton subtype of SpareWalletCloseState; observers can match it by identity.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.close

object OpenedState : SpareWalletCloseState()
