/*
 * Holds one-time navigation targets for the history screen: the info screen with the required
 * turnover value, or an operation's pre-detail screen with its event and category.
 */
package ru.ralveno.ui.detailed.history

import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel

sealed class ProductTimelineHistoryRouteState {
    data class ToInfo(val lpNeedOborot: Number) : ProductTimelineHistoryRouteState()
    data class ToOperationPreDetail(
        val event: TimelineEventModel?,
        val category: TimelineEventCategoryModel?
    ) : ProductTimelineHistoryRouteState()
}
