/*
 * Defines the rows of the loyalty timeline list: section and group headers, loyalty events,
 * generic timeline events, an empty state and a loader. Each subclass fixes its own ViewType in
 * the constructor, so the view type always follows from the row's class.
 */
package ru.ralveno.ui.loyality.timeline.adapter

import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.ui.loyality.timeline.TimelineMode

sealed class LoyaltyEventItem(val viewType: ViewType) {
    data class Header(val title: String) : LoyaltyEventItem(ViewType.HEADER)
    data class GroupHeader(val title: String) : LoyaltyEventItem(ViewType.GROUP_HEADER)
    data class LoyaltyEvent(val data: LoyaltyTimelineEvent) : LoyaltyEventItem(ViewType.LOYALTY_EVENT)
    data class TimeLineEvent(val data: TimelineListItem) : LoyaltyEventItem(ViewType.TIMELINE_EVENT)
    /**
     * anotherPeriod defaults to null, and a null value keeps the empty-state button hidden.
     */
    data class Empty(val requestedContentType: TimelineMode, val anotherPeriod: String? = null) : LoyaltyEventItem(ViewType.EMPTY)
    object Loader : LoyaltyEventItem(ViewType.LOADER)

}

/**
 * Returns the single Loader object, so every loader row is the same instance.
 */
val loaderItem: LoyaltyEventItem.Loader
    get() = LoyaltyEventItem.Loader
