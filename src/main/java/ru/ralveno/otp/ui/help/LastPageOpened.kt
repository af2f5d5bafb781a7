/*
 * Singleton state for when the help pager shows its last page.
 */
package ru.ralveno.otp.ui.help

object LastPageOpened : OtpHelpViewState()
