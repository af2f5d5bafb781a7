/*
 * Singleton state for any help page that is neither first nor last.
 */
package ru.ralveno.otp.ui.help

object OtherPageOpened : OtpHelpViewState()
