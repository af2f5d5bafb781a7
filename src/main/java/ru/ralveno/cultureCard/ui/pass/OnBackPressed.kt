/*
 * Singleton state that makes the pass screen navigate back.
 */
package ru.ralveno.cultureCard.ui.pass

object OnBackPressed : PassViewState()
