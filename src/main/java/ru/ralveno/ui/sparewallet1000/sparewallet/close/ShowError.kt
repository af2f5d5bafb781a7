/*
 * Close-screen error state with no message, unlike the autopayment ShowError.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.close

object ShowError : SpareWalletCloseState()
