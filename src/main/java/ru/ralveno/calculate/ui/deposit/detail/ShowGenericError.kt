/*
 * View state with no data, one instance shared by all uses.
 */
package ru.ralveno.calculate.ui.deposit.detail

object ShowGenericError : DepositDetailViewState()
