package ru.ralveno.presentation.ui.fundraise.detailed

/**
 * Asks the screen to share the fundraise link text.
 */
data class ShareLink(val text: String) : FundraiseDetailedViewState()
