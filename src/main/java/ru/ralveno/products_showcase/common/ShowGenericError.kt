package ru.ralveno.products_showcase.common

/**
 * Generic error dialog whose retry calls onRetryAction.
 */
data class ShowGenericError(val onRetryAction: () -> Unit) : BaseShowCaseViewState()
