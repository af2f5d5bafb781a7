/*
 * Whether the next button may be pressed after the latest check.
 */
package ru.ralveno.ui.carddesign.designpick

data class EnableNextButton(val enable: Boolean) : CardDesignPickViewState()
