package ru.ralveno.ui.products

/**
 * Opens a link the app does not route itself.
 */
data class OpenUrl(val url: String) : ProductsViewState()
