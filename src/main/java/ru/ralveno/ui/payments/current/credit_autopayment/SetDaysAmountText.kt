/*
 * Carries the day count, its plural word and the computed payment day.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

data class SetDaysAmountText(
    val countDaysBeforePay: Int,
    val dayString: String,
    val autoPaymentDate: Int
) : CreditAutoPaymentViewState()
