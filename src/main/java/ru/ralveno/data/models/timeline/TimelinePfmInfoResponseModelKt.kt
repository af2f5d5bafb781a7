/*
 * Converts a PFM response into a TimelineEventResponseModel, reusing its events and categories,
 * with no summary.
 */
@file:JvmName("TimelinePfmInfoResponseModelKt")

package ru.ralveno.data.models.timeline

fun TimelinePfmInfoResponseModel.toTimelineEventResponseModel() =
		TimelineEventResponseModel(
				items = events,
				categories = categories,
				summary = null
		)
