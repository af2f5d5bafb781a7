/*
 * Three minus the edit distance, and whether the distance exceeded three.
 */
package ru.ralveno.ui.carddesign.designpick

data class OnMaxSymbolsValidation(
    val changedCount: Int,
    val overChanges: Boolean
) : CardDesignPickViewState()
