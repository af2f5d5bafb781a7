package ru.ralveno.ui.products.total_balance.data

/**
 * A category's labels (main or additional), as the settings response gives them.
 */
data class TotalBalanceHelpFullCategoryModel(
    val mainLabel: String,
    val subLabel: String,
    val type: TotalBalanceHelpFullCategoryType
)
