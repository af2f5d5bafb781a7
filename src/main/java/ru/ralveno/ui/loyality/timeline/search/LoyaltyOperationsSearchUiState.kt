/*
 * Defines the states the loyalty operations search screen can be in: idle, loading, no results,
 * failed, or a list of rows with a later-page flag.
 */
package ru.ralveno.ui.loyality.timeline.search

import ru.ralveno.ui.loyality.timeline.adapter.LoyaltyEventItem

sealed class LoyaltyOperationsSearchUiState {
    object Default : LoyaltyOperationsSearchUiState()
    object Loading : LoyaltyOperationsSearchUiState()
    object Empty : LoyaltyOperationsSearchUiState()
    object Error : LoyaltyOperationsSearchUiState()
    data class Data(val items: List<LoyaltyEventItem>, val isNextPage: Boolean) : LoyaltyOperationsSearchUiState()
}
