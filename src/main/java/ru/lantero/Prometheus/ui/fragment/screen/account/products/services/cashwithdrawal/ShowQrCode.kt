package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel

/**
 * The QR code for cash withdrawal is ready to be shown.
 */
data class ShowQrCode(val model: QrCodeForLocalCardUIModel) : CashWithdrawalState()
