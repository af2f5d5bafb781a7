/*
 * Builds the currency group list item from a group model. Children whose agreement type matches
 * the currency account value become product items, and all others are dropped. The result then
 * goes through the dashed divider mapper. The collapse flag is read from the repository by group
 * id rather than taken from the model.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.products.total_balance.TotalBalanceProductType
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullGroupModel
import ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.delegate.TotalBalanceCurrencyGroupAdapterType
import ru.ralveno.ui.products.total_balance.products.default_product.mapper.TotalBalanceResponseToTotalBalanceDefaultProductMapper
import ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.mapper.TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper

internal class TotalBalanceResponseToTotalBalanceCurrencyGroupMapper(
    private val totalBalanceRepository: TotalBalanceRepository,
    private val dashedDividerMapper: TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper,
    private val currencyMapper: TotalBalanceResponseToTotalBalanceDefaultProductMapper
) : Mapper<TotalBalanceHelpFullGroupModel, TotalBalanceCurrencyGroupAdapterType> {

    override fun map(model: TotalBalanceHelpFullGroupModel): TotalBalanceCurrencyGroupAdapterType {
        // mapNotNull keeps the order of model.items. An empty list, or one with no currency
        // accounts, yields an empty list before dividers are added.
        val items = model.items.mapNotNull {
            when (it.agreementType) {
                TotalBalanceProductType.CURRENCY_ACCOUNT.value -> currencyMapper.toAdapterType(it)
                else -> null
            }
        }.let(dashedDividerMapper::map)
        return TotalBalanceCurrencyGroupAdapterType(
            id = model.id,
            active = model.active,
            title = model.name,
            collapsed = totalBalanceRepository.isWidgetCollapsed(model.id),
            items = items
        )
    }
}
