package ru.ralveno.ui.carddesign.custom

/**
 * Closes the custom design screen.
 */
object Close : CustomCardDesignViewState()
