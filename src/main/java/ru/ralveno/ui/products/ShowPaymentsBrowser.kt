package ru.ralveno.ui.products

/**
 * Opens the given payments page in the app's browser.
 */
data class ShowPaymentsBrowser(val url: String) : ProductsViewState()
