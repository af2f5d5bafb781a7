/*
 * Maps a category to ChartData from its type string, color and percent.
 */
@file:JvmName("PfmCategoryDataKt")

package ru.ralveno.ui.timeline.widgets.extendchip

import ru.ralveno.ui.timeline.widgets.chart.ChartData

fun PfmCategoryData.toChartData() = ChartData(this.type.type, this.color, this.categoryPercent)
