/*
 * Mutable list row holding an optional event and category, header flag, caption pair and URL.
 */
package ru.ralveno.data.models.timeline

data class TimelineDetailedListItem(
    var event: TimelineEventModel? = null,
    var category: TimelineEventCategoryModel? = null,
    var isHeader: Boolean = false,
    var captions: Pair<String, String>? = null,
    var url: String = ""
)
