/*
 * QR view state with no data, shared as one singleton instance.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog

object ShowTimerEnd : QRViewState()
