/*
 * Holds one chart segment: an identifier, its color and its share in percent.
 */
package ru.ralveno.ui.timeline.widgets.chart

import androidx.annotation.ColorInt

data class ChartData(
    val id: String,
    @ColorInt
    val color: Int,
    val percent: Float
)
