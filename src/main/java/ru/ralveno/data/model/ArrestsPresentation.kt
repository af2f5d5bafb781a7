/*
 * Summary display data for the arrests screen: totals and tips as text, plus the list of arrests.
 */
package ru.ralveno.data.model

data class ArrestsPresentation(
    val arrestSumTotal: String,
    val arrestSumTotalTip: String,
    val arrestProtectedAmount: String,
    val arrestProtectedAmountTip: String,
    val arrestSumCurrent: String,
    val arrestSumCurrentTip: String,
    val tips: String,
    val additionally: String,
    val arrests: List<*>,
)
