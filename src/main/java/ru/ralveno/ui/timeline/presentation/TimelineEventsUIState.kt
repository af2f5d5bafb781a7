/*
 * Describes timeline events either as a list of items or as an empty state with texts and flags.
 */
package ru.ralveno.ui.timeline.presentation

import ru.ralveno.data.models.timeline.TimelineItem

sealed class TimelineEventsUIState {
    /**
     * resetScrollPosition stays false unless the caller passes true.
     */
    class Data(
        val data: List<TimelineItem>,
        val resetScrollPosition: Boolean = false
    ) : TimelineEventsUIState()

    class Empty(
        val anotherPeriodVisible: Boolean,
        val anotherPeriodTitle: String,
        val title: String,
        val description: String,
        val isTheatreCard: Boolean
    ) : TimelineEventsUIState()
}
