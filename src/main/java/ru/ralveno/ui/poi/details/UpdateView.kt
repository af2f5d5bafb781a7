/*
 * A details view state holding the model and its display values; the schedule text, its color and
 * both untyped lists may be null.
 */
package ru.ralveno.ui.poi.details

import androidx.annotation.ColorRes
import ru.ralveno.data.model.poi.PointOfInterestModel

data class UpdateView(
    val model: PointOfInterestModel,
    val name: String,
    val distance: Double,
    val mainScheduleText: String?,
    @ColorRes val mainScheduleTextColor: Int?,
    val operationList: List<*>?,
    val scheduleList: List<*>?,
) : POIDetailsViewState()
