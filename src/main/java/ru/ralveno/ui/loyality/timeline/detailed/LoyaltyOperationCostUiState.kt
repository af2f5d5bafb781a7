/*
 * Models how an operation's cost is shown; its only variant carries the text written into the
 * amount view.
 */
package ru.ralveno.ui.loyality.timeline.detailed

sealed class LoyaltyOperationCostUiState {
    data class Cost(
        val cost: String,
    ) : LoyaltyOperationCostUiState()
}
