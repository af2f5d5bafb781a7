/*
 * Closed set of page states for the help dialog.
 */
package ru.ralveno.otp.ui.help

sealed class OtpHelpViewState
