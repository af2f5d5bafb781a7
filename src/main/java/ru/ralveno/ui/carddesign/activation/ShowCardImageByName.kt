package ru.ralveno.ui.carddesign.activation

/**
 * The debit card picture to load by its image name.
 */
data class ShowCardImageByName(val name: String) : CardDesignActivationViewState()
