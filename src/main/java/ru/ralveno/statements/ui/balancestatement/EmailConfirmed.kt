package ru.ralveno.statements.ui.balancestatement

/**
 * Emitted with the confirmed email that the statement will be sent to.
 */
data class EmailConfirmed(val email: String) : BalanceStatementViewState()
