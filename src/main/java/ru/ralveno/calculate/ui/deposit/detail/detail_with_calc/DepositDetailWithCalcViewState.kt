/*
 * Sealed base shared by ShowData and AgreementChangedCheck.
 */
package ru.ralveno.calculate.ui.deposit.detail.detail_with_calc

sealed class DepositDetailWithCalcViewState
