/*
 * Stateless view state that tells the screen to show an error dialog.
 */
package ru.ralveno.presentation.ui.fundraise.detailed

object ShowErrorDialog: FundraiseDetailedViewState()
