package ru.ralveno.cultureCard.ui.application

/**
 * Opens the given url in a web view.
 */
internal data class OpenWebView(
    val url: String
) : ApplicationViewState()
