/*
 * Holds one chart segment's id, colour and percent share.
 */
package ru.ralveno.ui.widgets.chart

import androidx.annotation.ColorInt

data class ChartData(val id: String, @ColorInt val color: Int, val percent: Float)
