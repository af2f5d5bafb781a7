package ru.ralveno.otp.ui.otp

/**
 * Used by OtpViewModel and OtpDialogFragment.
 */
internal data class SetOtpCode(val code: String) : OtpViewState()
