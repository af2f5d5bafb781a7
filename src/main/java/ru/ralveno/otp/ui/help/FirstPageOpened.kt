/*
 * Singleton state for when the help pager shows its first page.
 */
package ru.ralveno.otp.ui.help

object FirstPageOpened : OtpHelpViewState()
