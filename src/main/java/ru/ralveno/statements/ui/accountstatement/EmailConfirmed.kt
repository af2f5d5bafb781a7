package ru.ralveno.statements.ui.accountstatement

/**
 * Posted with the confirmed email that statements will be sent to.
 */
data class EmailConfirmed(val email: String) : AccountStatementViewState()
