/*
 * Sent on loadingState when the QR code request ends.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

object HideLoading : CashWithdrawalState()
