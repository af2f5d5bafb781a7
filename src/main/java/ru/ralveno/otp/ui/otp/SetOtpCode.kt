package ru.ralveno.otp.ui.otp

/**
 * Written from its callers (OtpViewModel, OtpDialogFragment).
 */
internal data class SetOtpCode(val code: String) : OtpViewState()
