/*
 * Enumerates five card limit groups, each bound to a fixed typeName string set in its constructor.
 */
package ru.ralveno.ui.contract.card.limits.list

enum class CardLimitGroupType(val typeName: String) {
    CASH_WITHDRAWAL("cashWithdrawal"),
    EXPENSE_TRANSACTION("expenseTransactions"),
    ONLINE_TRANSACTION("onlineTransactions"),
    EXTERNAL_TRANSFERS("externalTransfers"),
    ABROAD_TRANSACTIONS("abroadTransactionsDisabled"),
}
