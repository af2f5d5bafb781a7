/*
 * Turns the whole total-balance model into one flat list of adapter items. Balances are grouped by
 * category type. Each group goes to the currencies mapper when its type equals the currency value,
 * or to the default products mapper otherwise. Only the main and additional categories are read,
 * so balances of any other category type never reach the list.
 */
package ru.ralveno.ui.products.total_balance.groups.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.products.total_balance.TotalBalanceProductType
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullCategoryType
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullGroupModel
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullModel
import ru.ralveno.ui.products.total_balance.groups.currencies.mapper.TotalBalanceResponseToTotalBalanceCurrenciesGroupMapper
import ru.ralveno.ui.products.total_balance.groups.default_products.mapper.TotalBalanceResponseToTotalBalanceDefaultProductsGroupMapper
import ru.ralveno.ui.products.total_balance.utility_views.additional_header.mapper.TotalBalanceResponseToTotalBalanceAdditionalHeaderMapper
import ru.ralveno.ui.recyclerview.AdapterType

internal class TotalBalanceResponseToTotalBalanceGroupsMapper(
    private val defaultProductsGroupMapper: TotalBalanceResponseToTotalBalanceDefaultProductsGroupMapper,
    private val currenciesGroupMapper: TotalBalanceResponseToTotalBalanceCurrenciesGroupMapper,

    private val additionalHeaderMapper: TotalBalanceResponseToTotalBalanceAdditionalHeaderMapper
) : Mapper<TotalBalanceHelpFullModel,
    List<AdapterType>> {

    private fun mapGroup(it: TotalBalanceHelpFullGroupModel) = if (it.type == TotalBalanceProductType.CURRENCY.value) {
        currenciesGroupMapper.map(it)
    } else {
        defaultProductsGroupMapper.map(it)
    }

    // Main groups first, then the additional header followed by the additional groups.
    override fun map(model: TotalBalanceHelpFullModel): List<AdapterType> =
        mutableListOf<AdapterType>().apply {
            model.balances
                .groupBy { it.categoryType }
                .let {
                    // groupBy keeps the source order within each category, so groups appear in the
                    // same order as in model.balances.
                    it[TotalBalanceHelpFullCategoryType.MAIN]?.forEach {

                        add(mapGroup(it))
                    }

                    // The header comes from the first additional category and is added even when
                    // no additional balances exist. With no such category, the additional groups
                    // follow the main ones directly.
                    model.categories.firstOrNull { it.type == TotalBalanceHelpFullCategoryType.ADDITIONAL }
                        ?.let {
                            add(additionalHeaderMapper.map(model = it))
                        }

                    it[TotalBalanceHelpFullCategoryType.ADDITIONAL]?.forEach {

                        add(mapGroup(it))
                    }
                }
        }.toList()
}
