package ru.ralveno.profile.ui.email

/**
 * Shows the current email with its description and the main button title.
 */
data class ShowEmail(
    val currentEmail: String,
    val emailDescription: String,
    val mainActionTitle: String
) : ChangeEmailViewState()
