package ru.ralveno.ui.sparewallet1000.sparewallet.autopayment

/**
 * Sealed, so the when in renderState must handle every subclass without an else branch.
 */
sealed class SpareWalletAutoPaymentState

data class UpdateView(
        val userName: String,
        val isAvailable: Boolean,
        val dueDate: String, ) : SpareWalletAutoPaymentState()

class ShowPdf(val url: String) : SpareWalletAutoPaymentState()

class ShowError(val message: String) : SpareWalletAutoPaymentState()

/**
 * These states carry no data and are matched without `is`.
 */
object ShowPdfError : SpareWalletAutoPaymentState()

object ShowGenericError : SpareWalletAutoPaymentState()

object Finish : SpareWalletAutoPaymentState()
