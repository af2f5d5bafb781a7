package ru.ralveno.ui.products

import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * The total balance shown in the dashboard header.
 */
data class ShowTotalBalanceData(val model: MoneyModel) : ProductsViewState()
