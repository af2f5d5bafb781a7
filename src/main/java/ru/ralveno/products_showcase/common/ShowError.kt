/*
 * Stateless error event, for which the fragment shows a generic error screen.
 */
package ru.ralveno.products_showcase.common

object ShowError : BaseShowCaseViewState()
