/*
 * Selects the loan autopayment layout, posted by selectAutoPaymentState.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

object SetLoanAutoPayment : CreditAutoPaymentViewState()
