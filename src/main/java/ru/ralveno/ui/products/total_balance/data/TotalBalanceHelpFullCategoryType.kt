/*
 * Marks whether a balance group or category is main or additional.
 */
package ru.ralveno.ui.products.total_balance.data

enum class TotalBalanceHelpFullCategoryType {
    MAIN,
    ADDITIONAL
}
