/*
 * Event that ends the screen when no contract is found.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

object Finish: CashWithdrawalState()
