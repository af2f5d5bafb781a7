package ru.ralveno.calculate.ui.deposit.detail.common

import ru.ralveno.ui.dialogs.DialogItem

/**
 * The end dialog to show once a deposit opening request has an outcome.
 */
data class ShowOpenDepositStatus(val endState: DialogItem) : DepositDetailBaseViewState()
