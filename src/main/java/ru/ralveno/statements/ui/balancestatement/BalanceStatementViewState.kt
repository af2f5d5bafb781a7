/*
 * Sealed root of every state the balance statement view model emits.
 */
package ru.ralveno.statements.ui.balancestatement

sealed class BalanceStatementViewState
