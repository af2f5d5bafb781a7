package ru.ralveno.otp.ui.otp

/**
 * Change button title when available resending the request
 */
internal data class ShowResendState(val text: String, val textColor: Int) : OtpViewState()
