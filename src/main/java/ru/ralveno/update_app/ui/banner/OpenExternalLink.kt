package ru.ralveno.update_app.ui.banner

/**
 * Opens the update link in a browser; written from its callers (AppUpdateBannerViewModel, AppUpdateBannerFragment).
 */
internal data class OpenExternalLink(val url: String) : AppUpdateViewState()
