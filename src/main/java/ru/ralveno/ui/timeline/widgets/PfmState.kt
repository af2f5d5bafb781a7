package ru.ralveno.ui.timeline.widgets

/**
 * Defaults give empty text, no categories or chart data, and both next and previous periods
 * available.
 */
class PfmState(
    val title: String = "",
    val totalAmount: String? = "",
    val periodDescription: String? = "",
    val availableCategories: List<*>? = null,
    val selectedCategories: List<*>? = null,
    val chartData: List<*>? = null,
    val isAvailableNextPeriod: Boolean = true,
    val isAvailablePrevPeriod: Boolean = true
) {
}
