/*
 * The navigation events the search view model emits: one carries a timeline event with its
 * category, the other an event id and loyalty type.
 */
package ru.ralveno.ui.loyality.timeline.search

import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel

sealed class LoyaltyOperationsSearchRouteState {
    data class ToTimelineEventPreDetail(val event: TimelineEventModel, val category: TimelineEventCategoryModel) :
        LoyaltyOperationsSearchRouteState()
    data class ToLoyaltyEventPreDetail(val eventId: String, val loyaltyType: String) : LoyaltyOperationsSearchRouteState()
}
