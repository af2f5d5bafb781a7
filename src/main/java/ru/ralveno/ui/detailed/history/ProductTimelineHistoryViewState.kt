/*
 * Holds the history list content: either the accumulated timeline rows, including headers and the
 * loader, or a load error.
 */
package ru.ralveno.ui.detailed.history

import ru.ralveno.data.models.timeline.TimelineItem

sealed class ProductTimelineHistoryViewState {
    data class Data(val timelineItems: List<TimelineItem>) : ProductTimelineHistoryViewState()
    object Error : ProductTimelineHistoryViewState()
}
