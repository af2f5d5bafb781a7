/*
 * Singleton early-repayment view state with no data; only its type matters.
 */
package ru.ralveno.ui.early_repayment

internal object ClearInputField : ContractEarlyRepaymentViewState()
