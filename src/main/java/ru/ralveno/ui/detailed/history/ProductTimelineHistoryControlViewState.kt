/*
 * Holds the period caption, the formatted turnover sum and the visibility of the period navigation
 * buttons.
 */
package ru.ralveno.ui.detailed.history

data class ProductTimelineHistoryControlViewState(
    val datePeriod: CharSequence,
    val operationSum: CharSequence?,
    val prevBtnIsVisible: Boolean,
    val nextBtnIsVisible: Boolean
)
