package ru.ralveno.ui.carddesign.activation

/**
 * The debit card picture to load from this URL.
 */
data class ShowCardImageByUrl(val url: String) : CardDesignActivationViewState()
