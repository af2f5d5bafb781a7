package ru.ralveno.otp.ui.otp

/**
 * The code was rejected; written from its callers (OtpViewModel, OtpDialogFragment).
 */
internal data class SetError(val text: String) : OtpViewState()
