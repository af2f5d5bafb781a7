/*
 * Asks the screen to close after a result or a dismissed error.
 */
package ru.ralveno.statements.ui.accountstatement

object Close : AccountStatementViewState()
