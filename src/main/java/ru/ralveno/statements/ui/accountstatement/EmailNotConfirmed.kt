/*
 * The short info had no confirmed, non-null email address.
 */
package ru.ralveno.statements.ui.accountstatement

object EmailNotConfirmed : AccountStatementViewState()
