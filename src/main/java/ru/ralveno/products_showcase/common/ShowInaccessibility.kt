/*
 * Error event carrying a message and a retry callback for the error dialog.
 */
package ru.ralveno.products_showcase.common

data class ShowInaccessibility(val message: String, val onRetryAction: () -> Unit) :
    BaseShowCaseViewState()
