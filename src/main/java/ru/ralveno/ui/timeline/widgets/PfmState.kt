/*
 * Immutable snapshot for the PFM widget: header texts, category lists, chart points and whether
 * moving to the next or previous period is allowed, with both flags defaulting to true.
 */
package ru.ralveno.ui.timeline.widgets

import ru.ralveno.ui.timeline.widgets.chart.ChartData
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryData

class PfmState(
    val title: String = "",
    val totalAmount: String? = "",
    val periodDescription: String? = "",
    val availableCategories: List<PfmCategoryData>? = null,
    val selectedCategories: List<PfmCategoryData>? = null,
    val chartData: List<ChartData>? = null,
    val isAvailableNextPeriod: Boolean = true,
    val isAvailablePrevPeriod: Boolean = true
) {
}
