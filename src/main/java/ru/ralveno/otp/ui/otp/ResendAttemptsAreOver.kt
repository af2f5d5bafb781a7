package ru.ralveno.otp.ui.otp

/**
 * @param resendAfter ttl of resend request
 */
internal data class ResendAttemptsAreOver(val text: String, val textColor: Int, val resendAfter: Int) : OtpViewState()
