/*
 * Closed root for every state this screen's view model emits.
 */
package ru.ralveno.statements.ui.accountstatement

sealed class AccountStatementViewState
