/*
 * Singleton account-statement view state with no data, reporting that no product is chosen.
 */
package ru.ralveno.statements.ui.accountstatement

object ShowProductEmptyError : AccountStatementViewState()
