/*
 * Stateless singleton state signalling that an error dialog should appear.
 */
package ru.ralveno.presentation.ui.fundraise.main

internal object ShowErrorDialog : FundraiseViewState()
