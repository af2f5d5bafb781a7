/*
 * Marks the state emitted when an age check cannot use loaded age settings.
 */
package ru.ralveno.cultureCard.ui.application

internal object AgeValidationError : ApplicationViewState()
