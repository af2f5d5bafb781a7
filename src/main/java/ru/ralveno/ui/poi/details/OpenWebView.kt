package ru.ralveno.ui.poi.details

/**
 * Asks the screen to open the point's online application page at url.
 */
data class OpenWebView(val url: String) : POIDetailsViewState()
