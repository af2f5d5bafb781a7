/*
 * Root type of the states the cash-withdrawal view model emits to its fragment.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

sealed class CashWithdrawalState {
}
