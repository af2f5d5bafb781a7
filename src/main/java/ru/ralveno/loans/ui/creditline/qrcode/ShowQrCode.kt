/*
 * State holding the base64 QR image with the width and height for its dialog.
 */
package ru.ralveno.loans.ui.creditline.qrcode

internal data class ShowQrCode(val width: Int, val height: Int, val imageBase64: String) : PaymentQrCodeViewState()
