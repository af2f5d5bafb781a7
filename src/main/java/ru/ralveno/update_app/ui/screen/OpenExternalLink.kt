package ru.ralveno.update_app.ui.screen

/**
 * Opens the update link in a browser; written from its callers (AppUpdateScreenViewModel, AppUpdateScreenFragment).
 */
internal data class OpenExternalLink(val url: String) : AppUpdateScreenViewState()
