/*
 * Sealed base of the states this view model sends to the fragment.
 */
package ru.ralveno.cultureCard.ui.pass

sealed class PassViewState
