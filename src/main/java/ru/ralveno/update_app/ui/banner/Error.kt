package ru.ralveno.update_app.ui.banner

/**
 * Shows a generic error with the given message; used by AppUpdateBannerViewModel and AppUpdateBannerFragment.
 */
internal data class Error(val message: String) : AppUpdateViewState()
