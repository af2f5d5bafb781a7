/*
 * Singleton view state that makes the QR code screen show an error dialog.
 */
package ru.ralveno.loans.ui.creditline.qrcode

internal object CloseWithError : PaymentQrCodeViewState()
