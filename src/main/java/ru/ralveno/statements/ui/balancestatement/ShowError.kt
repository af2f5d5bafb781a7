/*
 * State for failures other than content errors. error is null when none could be extracted from
 * the throwable.
 */
package ru.ralveno.statements.ui.balancestatement

import ru.ralveno.data.api.error.RequestError

data class ShowError(val error: RequestError?) : BalanceStatementViewState()
