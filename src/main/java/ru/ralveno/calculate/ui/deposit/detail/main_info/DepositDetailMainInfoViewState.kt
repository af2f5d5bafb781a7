/*
 * Closed set of states the deposit detail view model publishes.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info

sealed class DepositDetailMainInfoViewState
