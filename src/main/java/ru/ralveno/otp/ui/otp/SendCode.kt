package ru.ralveno.otp.ui.otp

/**
 * Used by OtpViewModel and OtpDialogFragment.
 */
internal data class SendCode(val code: String) : OtpViewState()
