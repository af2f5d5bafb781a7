/*
 * Singleton state emitted when the loaded pass has a null photo.
 */
package ru.ralveno.cultureCard.ui.pass

object NoPhoto : PassViewState()
