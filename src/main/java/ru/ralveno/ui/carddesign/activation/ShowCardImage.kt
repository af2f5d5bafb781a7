package ru.ralveno.ui.carddesign.activation

/**
 * View State for [CardDesignActivationViewModel]
 */
data class ShowCardImage(val image: String?) : CardDesignActivationViewState()
