package ru.ralveno.ui.carddesign.activation

/**
 * View State for [CardDesignActivationViewModel]
 */
data object ShowGenericError : CardDesignActivationViewState()
