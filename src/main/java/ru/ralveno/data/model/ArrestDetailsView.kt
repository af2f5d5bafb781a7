/*
 * Display model for one arrest, with every amount, date and tip already held as a string, ready to
 * show without more formatting.
 */
package ru.ralveno.data.model

/**
 * Only tips is a var, so it can be replaced after construction; relatedAccounts holds elements of
 * any type.
 */
data class ArrestDetailsView(
    val arrestNumber: String,
    val arrestType: String,
    val arrestIssuer: String,
    val arrestIssuerDetails: String,
    val arrestSumTotal: String,
    val arrestSumTotalTip: String,
    val arrestSumCurrent: String,
    val arrestSumCurrentTip: String,
    val arrestProtectedAmount: String,
    val arrestProtectedAmountTip: String,
    val arrestStartDate: String,
    val additionally: String,
    var tips: String,
    val relatedAccounts: List<*>,
)
