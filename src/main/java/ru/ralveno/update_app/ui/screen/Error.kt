package ru.ralveno.update_app.ui.screen

/**
 * Shows a generic error with the given message; used by AppUpdateScreenViewModel and AppUpdateScreenFragment.
 */
internal data class Error(val showMessage: String) : AppUpdateScreenViewState()
