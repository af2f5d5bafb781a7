/*
 * View state carrying a resendAfter value for when attempts are over.
 */
package ru.ralveno.otp.ui.otp

data class AttemptsIsOver(val resendAfter: Int) : OtpViewState()
