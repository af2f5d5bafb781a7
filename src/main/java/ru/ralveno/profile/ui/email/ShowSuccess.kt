package ru.ralveno.profile.ui.email

/**
 * Posted after the email was sent; the text is shown before the screen closes.
 */
data class ShowSuccess(val successText: String) : ChangeEmailViewState()
