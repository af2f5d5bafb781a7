/*
 * Wraps a timeline event with its category as a list item; the event id is its identity key, and
 * every instance reports the same view type.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.ui.recyclerview.AdapterType

data class TimelineViewItem(
    val timelineEventModel: TimelineEventModel,
    val timelineEventCategoryModel: TimelineEventCategoryModel
) : AdapterType {

    override fun key(): Any {
        return timelineEventModel.id
    }

    override fun viewType(): Int {
        return viewTypeId
    }

    companion object {
        /**
         * Assigned once when the companion loads, so all items share one id.
         */
        private val viewTypeId = AdapterType.nextId()
    }
}
