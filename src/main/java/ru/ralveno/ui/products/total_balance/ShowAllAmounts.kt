package ru.ralveno.ui.products.total_balance

/**
 * The title line: visible balances of every currency.
 */
class ShowAllAmounts(totalBalance: CharSequence) : TotalBalanceSettingsViewState() {
    val text: CharSequence = totalBalance
}
