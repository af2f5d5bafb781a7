/*
 * Help-screen balance group that holds every field of a response balance, plus the category type,
 * main or additional, that the group belongs to.
 */
package ru.ralveno.ui.products.total_balance.data

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.products.total_balance.TotalBalanceItemResponseModel

data class TotalBalanceHelpFullGroupModel(
    val id: String,
    val active: Boolean,
    val amount: List<MoneyModel>,
    val changeActiveStatus: Boolean,
    val items: List<TotalBalanceItemResponseModel>,
    val name: String,
    val type: String,
    val information: String?,
    val categoryType: TotalBalanceHelpFullCategoryType
)
