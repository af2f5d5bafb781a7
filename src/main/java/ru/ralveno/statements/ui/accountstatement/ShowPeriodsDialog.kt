/*
 * Account-statement view state for the period picker; either selected bound may be null, but both
 * limits are required.
 */
package ru.ralveno.statements.ui.accountstatement

internal data class ShowPeriodsDialog(
    val periodFrom: Long?,
    val periodTo: Long?,
    val minDate: Long,
    val maxDate: Long
): AccountStatementViewState()
