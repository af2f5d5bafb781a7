/*
 * View state holding the agreement checkbox's new checked value.
 */
package ru.ralveno.calculate.ui.deposit.detail

data class AgreementChangedCheck(
    val isChecked: Boolean
) : DepositDetailViewState()
