/*
 * Root of the closed set of credit autopayment screen states.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

sealed class CreditAutoPaymentViewState
