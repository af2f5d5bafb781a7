package ru.ralveno.otp.ui.otp

/**
 * One countdown tick of the resend timer; used by OtpViewModel and OtpDialogFragment.
 */
data class ResendTimerTick(val text: CharSequence) : OtpViewState()
