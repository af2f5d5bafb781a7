package ru.ralveno.cultureCard.ui.application

/**
 * Inputs for the lite and lite-ident clients were registered; carries the user's id.
 */
internal data class SetInputsForLiteAndLiteIdent(
    val userId: String
) : ApplicationViewState()
