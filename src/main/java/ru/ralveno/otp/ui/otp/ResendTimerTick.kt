package ru.ralveno.otp.ui.otp

/**
 * One countdown tick of the resend timer; written from its callers (OtpViewModel, OtpDialogFragment).
 */
data class ResendTimerTick(val text: CharSequence) : OtpViewState()
