/*
 * Sealed parent of the states this screen's LiveData emits.
 */
package ru.ralveno.ui.carddesign.designpick

sealed class CardDesignPickViewState
