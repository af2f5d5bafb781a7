package ru.ralveno.statements.ui.balancestatement

import ru.ralveno.data.models.Statements

/**
 * errorMessage is set only for ERROR results that carry a warning message.
 */
data class ShowBalanceStatementFinal(
    val email: String,
    val copyInChatDeeplink: Pair<String, Map<String, String>>?,
    val statementType: Statements,
    val errorMessage: String? = null
) : BalanceStatementViewState()
