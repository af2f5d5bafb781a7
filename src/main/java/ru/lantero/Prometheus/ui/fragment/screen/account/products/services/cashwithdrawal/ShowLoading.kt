/*
 * Sent on loadingState when the QR code request starts.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

object ShowLoading: CashWithdrawalState()
