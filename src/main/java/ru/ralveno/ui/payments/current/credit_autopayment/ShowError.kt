package ru.ralveno.ui.payments.current.credit_autopayment

/** Saving failed; message is the text to show, null for none. */
data class ShowError(val message: String? = null) : CreditAutoPaymentViewState()
