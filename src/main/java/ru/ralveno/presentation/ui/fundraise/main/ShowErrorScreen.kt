/*
 * Stateless singleton state signalling that the error screen should appear.
 */
package ru.ralveno.presentation.ui.fundraise.main

internal object ShowErrorScreen : FundraiseViewState()
