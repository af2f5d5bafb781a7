package ru.ralveno.ui.poi.details

/**
 * Asks the screen to open the point's online application page at url. Written from its callers
 * (no declaration in the first commit).
 */
data class OpenWebView(val url: String) : POIDetailsViewState()
