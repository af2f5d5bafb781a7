/*
 * Account-statement view state that carries both period bounds, already formatted as text.
 */
package ru.ralveno.statements.ui.accountstatement

internal data class ShowPeriods(
    val periodFrom: String,
    val periodTo: String
): AccountStatementViewState()
