/*
 * Singleton ApplicationViewState with no data, one fixed variant to emit and match.
 */
package ru.ralveno.cultureCard.ui.application

internal object EnableSnilsInput : ApplicationViewState()
