/*
 * View state carrying a single Double, inputFieldValue, for the screen to apply.
 */
package ru.ralveno.ui.early_repayment

internal data class SetFullRepayment(
    val inputFieldValue: Double
) : ContractEarlyRepaymentViewState()
