package ru.ralveno.products_showcase.ui.extra.refcodedetail

/**
 * Opens the share dialog with the given text (the promo text, or the bare promocode).
 */
data class OpenShareTextDialog(val text: String) : RefCodeViewState()
