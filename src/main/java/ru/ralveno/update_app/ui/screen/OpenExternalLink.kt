package ru.ralveno.update_app.ui.screen

/**
 * Opens the update link in a browser; used by AppUpdateScreenViewModel and AppUpdateScreenFragment.
 */
internal data class OpenExternalLink(val url: String) : AppUpdateScreenViewState()
