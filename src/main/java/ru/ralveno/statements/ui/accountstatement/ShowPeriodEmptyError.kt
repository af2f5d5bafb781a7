/*
 * Singleton account-statement view state with no data, reporting that no period is chosen.
 */
package ru.ralveno.statements.ui.accountstatement

object ShowPeriodEmptyError : AccountStatementViewState()
