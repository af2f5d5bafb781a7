package ru.ralveno.ui.carddesign.activation

/**
 * View State for [CardDesignActivationViewModel]
 */
sealed class CardDesignActivationViewState
