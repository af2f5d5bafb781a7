/*
 * Data-free OtpViewState; every use refers to one shared instance.
 */
package ru.ralveno.otp.ui.otp

object CloseDialogState : OtpViewState()
