/*
 * Search screen states: result rows, an over-limit notice with action and description text,
 * nothing found, idle, or loading.
 */
package ru.ralveno.ui.timeline.search

sealed class TimelineSearchUiState {

    class Data(val data: List<TimelineSearchUiModel>) : TimelineSearchUiState()
    class OverLimitSearchQuery(
        val actionTitle: String,
        val description: String
    ) : TimelineSearchUiState()

    object Empty : TimelineSearchUiState()
    object Default : TimelineSearchUiState()
    object Loading : TimelineSearchUiState()
}
