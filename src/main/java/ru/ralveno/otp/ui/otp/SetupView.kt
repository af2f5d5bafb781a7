/*
 * State for initial dialog setup: masked phone and seconds until resend.
 */
package ru.ralveno.otp.ui.otp

internal data class SetupView(val phoneNumber: String, val resendAfter: Int) : OtpViewState()
