/*
 * Singleton state signalling a completed update; the fragment then finishes.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

object CreditAutopaymentUpdated : CreditAutoPaymentViewState()
