package ru.ralveno.otp.ui.otp

/**
 * Used by OtpViewModel and OtpDialogFragment.
 */
internal data class ShowConfirmButton(val code: String) : OtpViewState()
