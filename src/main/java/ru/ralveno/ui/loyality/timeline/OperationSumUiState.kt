/*
 * Models the sum block in three forms: labelled sums that can collapse, a single value with its
 * loyalty type, or nothing.
 */
package ru.ralveno.ui.loyality.timeline

sealed class OperationSumUiState {
    data class ExpandableSum(
            val data: List<Pair<String, Sum>>,
            val isCollapsed: Boolean
    ) : OperationSumUiState()

    data class Sum(
            val value: String,
            val loyaltyType: String
    ) : OperationSumUiState()

    object Empty : OperationSumUiState()
}
