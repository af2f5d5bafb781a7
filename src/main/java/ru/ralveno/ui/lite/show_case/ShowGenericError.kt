package ru.ralveno.ui.lite.show_case

/**
 * A failed action; onRetryAction repeats it. The screen shows message, or the generic text when null.
 */
data class ShowGenericError(
    val message: String? = null,
    val onRetryAction: () -> Unit
) : LiteShowCaseUiState()
