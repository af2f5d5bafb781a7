/*
 * State posted when paying by the QR code completes.
 */
package ru.ralveno.ui.deeplink

object SuccessValidateQR : ConfirmationViewState()
