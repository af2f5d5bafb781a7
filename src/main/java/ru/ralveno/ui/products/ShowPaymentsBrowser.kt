package ru.ralveno.ui.products

/**
 * Opens the given payments page in the app's browser (written from its caller).
 */
data class ShowPaymentsBrowser(val url: String) : ProductsViewState()
