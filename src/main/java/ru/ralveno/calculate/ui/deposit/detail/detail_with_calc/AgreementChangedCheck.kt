/*
 * Holds the agreement checkbox state as a view state.
 */
package ru.ralveno.calculate.ui.deposit.detail.detail_with_calc

data class AgreementChangedCheck(
    val isChecked: Boolean
) : DepositDetailWithCalcViewState()
