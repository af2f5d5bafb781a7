/*
 * A chosen date, null when unset, plus an optional error message.
 */
package ru.ralveno.subscriptions.presentation.filter.models

import java.util.Date

data class PeriodUiState(
    val value: Date? = null,
    val error: String? = null
)
