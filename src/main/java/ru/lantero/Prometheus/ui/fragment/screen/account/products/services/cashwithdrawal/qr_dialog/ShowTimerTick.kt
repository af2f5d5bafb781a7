package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog

/**
 * One tick of the countdown: the remaining time as mm:ss.
 */
data class ShowTimerTick(val time: String) : QRViewState()
