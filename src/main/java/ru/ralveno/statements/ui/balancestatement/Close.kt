/*
 * Tells the screen to close after the generic error screen's close action.
 */
package ru.ralveno.statements.ui.balancestatement

object Close : BalanceStatementViewState()
