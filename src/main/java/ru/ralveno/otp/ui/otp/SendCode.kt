package ru.ralveno.otp.ui.otp

/**
 * Written from its callers (OtpViewModel, OtpDialogFragment).
 */
internal data class SendCode(val code: String) : OtpViewState()
