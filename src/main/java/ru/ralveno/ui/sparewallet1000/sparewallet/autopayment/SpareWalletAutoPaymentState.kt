/*
 * Screen states the auto-payment fragment renders, among them a PDF url and an error message.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.autopayment

sealed class SpareWalletAutoPaymentState

class ShowPdf(val url: String) : SpareWalletAutoPaymentState()

class ShowError(val message: String) : SpareWalletAutoPaymentState()
