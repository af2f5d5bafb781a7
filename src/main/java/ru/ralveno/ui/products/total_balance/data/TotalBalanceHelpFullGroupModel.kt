package ru.ralveno.ui.products.total_balance.data

/**
 * One balance entry; categoryType records which category it came from.
 */
data class TotalBalanceHelpFullGroupModel(
    val id: String,
    val active: Boolean,
    val amount: List<Any>,
    val changeActiveStatus: Boolean,
    val items: List<Any>,
    val name: String,
    val type: String,
    val information: String?,
    val categoryType: TotalBalanceHelpFullCategoryType
)
