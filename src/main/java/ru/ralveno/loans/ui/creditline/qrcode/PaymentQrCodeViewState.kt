/*
 * Sealed set of states the QR code screen renders: ShowQrCode or CloseWithError.
 */
package ru.ralveno.loans.ui.creditline.qrcode

internal sealed class PaymentQrCodeViewState
