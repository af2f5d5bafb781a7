/*
 * Emitted when short info lacks a confirmed flag or an email address.
 */
package ru.ralveno.statements.ui.balancestatement

object EmailNotConfirmed : BalanceStatementViewState()
