/*
 * UI state holding a message and a retry callback.
 */
package ru.ralveno.ui.lite.show_case

data class ShowInaccessibility(
    val message: String,
    val onRetryAction: () -> Unit
) : LiteShowCaseUiState()
