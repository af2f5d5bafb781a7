/*
 * Sealed root of every state OtpViewModel posts to the OTP dialog.
 */
package ru.ralveno.otp.ui.otp

sealed class OtpViewState
