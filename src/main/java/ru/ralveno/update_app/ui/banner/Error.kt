package ru.ralveno.update_app.ui.banner

/**
 * Shows a generic error with the given message; written from its callers (AppUpdateBannerViewModel, AppUpdateBannerFragment).
 */
internal data class Error(val message: String) : AppUpdateViewState()
