/*
 * A single credit autopayment view state that carries no data.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

object CreditAutopaymentCreated : CreditAutoPaymentViewState()
