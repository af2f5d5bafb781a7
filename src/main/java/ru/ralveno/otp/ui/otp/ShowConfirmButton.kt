package ru.ralveno.otp.ui.otp

/**
 * Written from its callers (OtpViewModel, OtpDialogFragment).
 */
internal data class ShowConfirmButton(val code: String) : OtpViewState()
