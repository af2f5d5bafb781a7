/*
 * Help-screen state: formatted totals text, all balance groups, and category labels.
 */
package ru.ralveno.ui.products.total_balance.data

data class TotalBalanceHelpFullModel(
    val amounts: CharSequence,
    val balances: List<TotalBalanceHelpFullGroupModel>,
    val categories: List<TotalBalanceHelpFullCategoryModel>
)
