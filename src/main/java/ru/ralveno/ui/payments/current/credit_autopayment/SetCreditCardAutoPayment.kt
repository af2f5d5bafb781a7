/*
 * Selects the credit-card autopayment layout, posted by selectAutoPaymentState.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

object SetCreditCardAutoPayment : CreditAutoPaymentViewState()
