package ru.ralveno.presentation.ui.fundraise.detailed

/**
 * Asks the screen to copy the fundraise link text to the clipboard.
 */
data class CopyLinkToClipboard(val text: String) : FundraiseDetailedViewState()
