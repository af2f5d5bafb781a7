/*
 * Holds one immutable snapshot of what the pre-detailed screen shows; as a data class it supports
 * `copy()` to change single fields.
 */
package ru.ralveno.ui.timeline.detailed.predetail

import ru.ralveno.data.models.timeline.Loyality
import ru.ralveno.data.models.timeline.PreDetailedButtonItem
import ru.ralveno.data.models.timeline.TimelineEventModel

/**
 * `actionButtons` and `loyalties` may be null.
 */
data class TimelinePreDetailedUiState(
    val title: String,
    val operationCategoryTitle: String?,
    val mccCode: String?,
    val operationDateTime: String,
    val isShowState: Boolean,
    val comment: String?,
    val actionButtons: List<PreDetailedButtonItem>?,
    val antiFraudIsVisible: Boolean,
    val loyalties: List<Loyality>?,
    val event: TimelineEventModel
)
