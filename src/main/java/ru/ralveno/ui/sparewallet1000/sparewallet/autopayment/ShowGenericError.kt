/*
 * A data-free singleton SpareWalletAutoPaymentState that can be compared by identity.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.autopayment

internal object ShowGenericError : SpareWalletAutoPaymentState()
