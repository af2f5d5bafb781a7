/*
 * Final screen state. statementType is BALANCE on success, or ERROR after a content error. In the
 * ERROR case the deeplink is null and errorMessage may carry a warning text.
 */
package ru.ralveno.statements.ui.balancestatement

import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

data class ShowBalanceStatementFinal(
    val email: String,
    val copyInChatDeeplink: Pair<ReferenceType, List<Parameter>>?,
    val statementType: Statements,
    val errorMessage: String? = null
) : BalanceStatementViewState()
