package ru.ralveno.otp.ui.otp

/**
 * The code was rejected; used by OtpViewModel and OtpDialogFragment.
 */
internal data class SetError(val text: String) : OtpViewState()
