package ru.ralveno.update_app.ui.banner

/**
 * Opens the update link in a browser; used by AppUpdateBannerViewModel and AppUpdateBannerFragment.
 */
internal data class OpenExternalLink(val url: String) : AppUpdateViewState()
