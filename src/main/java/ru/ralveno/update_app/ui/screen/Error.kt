package ru.ralveno.update_app.ui.screen

/**
 * Shows a generic error with the given message; written from its callers (AppUpdateScreenViewModel, AppUpdateScreenFragment).
 */
internal data class Error(val showMessage: String) : AppUpdateScreenViewState()
