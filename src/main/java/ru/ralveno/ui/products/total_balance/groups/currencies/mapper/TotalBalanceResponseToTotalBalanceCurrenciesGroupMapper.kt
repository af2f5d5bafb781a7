/*
 * Builds the adapter item for a currencies group from a group model. The group's amounts are
 * joined into one header string. Items are split by currency code, and each bucket becomes a copy
 * of the parent model that goes through the currency group mapper. The resulting subgroups then
 * pass through the line divider mapper. The collapsed flag comes from the repository, keyed by the
 * parent group id.
 */
package ru.ralveno.ui.products.total_balance.groups.currencies.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.ui.products.total_balance.common.joinAmounts
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullGroupModel
import ru.ralveno.ui.products.total_balance.groups.currencies.currency_group.mapper.TotalBalanceResponseToTotalBalanceCurrencyGroupMapper
import ru.ralveno.ui.products.total_balance.groups.currencies.delegate.TotalBalanceCurrenciesGroupAdapterType
import ru.ralveno.ui.products.total_balance.utility_views.line_divider.mapper.TotalBalanceAdapterTypesToLineDividedAdapterTypesMapper
import ru.ralveno.utils.MoneyUtils

internal class TotalBalanceResponseToTotalBalanceCurrenciesGroupMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
    private val totalBalanceRepository: TotalBalanceRepository,
    private val currencyGroupMapper: TotalBalanceResponseToTotalBalanceCurrencyGroupMapper,
    private val lineDividerMapper: TotalBalanceAdapterTypesToLineDividedAdapterTypesMapper
) : Mapper<TotalBalanceHelpFullGroupModel, TotalBalanceCurrenciesGroupAdapterType> {

    /**
     * With empty items the result has no subgroups.
     */
    override fun map(model: TotalBalanceHelpFullGroupModel): TotalBalanceCurrenciesGroupAdapterType {
        // Отпределение суммы верхнего признака
        val groupAmount = model.amount.joinAmounts(moneyStringBuilder)

        // Разделение группы на маленькие группы, по количеству различных валют
        val groups = model.items.groupBy { item ->
            return@groupBy item.amount.currencyCode
        }.mapNotNull { entry ->
            // Формирование моделей группы для маппера групп валют
            val currencyGroup = entry.value.firstOrNull()?.let {
                // Copying keeps the parent's other fields, such as active and information, for
                // every subgroup. The id is the parent id plus the currency code, for example
                // "cards" + "USD" gives "cardsUSD". The name is the first item's display name, a
                // space, and the code.
                model.copy(
                    id = model.id + entry.key,
                    items = entry.value,
                    name = it.displayName + " " + entry.key,
                )
            }

            // Редактирование моделей
            if (currencyGroup != null) {
                // groupBy never produces an empty bucket, so currencyGroup is non-null for every
                // entry here. Subgroups keep the order in which each currency first appears in
                // items.
                return@mapNotNull currencyGroupMapper.map(currencyGroup)
            } else {
                return@mapNotNull null
            }
        }.let {
            // Dividers are placed over the already mapped subgroup list, so they sit between
            // currency subgroups.
            lineDividerMapper.map(it)
        }

        // Возврат модели списка продуктов
        return TotalBalanceCurrenciesGroupAdapterType(
            id = model.id,
            title = model.name,
            collapsed = totalBalanceRepository.isWidgetCollapsed(model.id),
            active = model.active,
            information = model.information,
            changeActiveStatus = model.changeActiveStatus,
            amount = groupAmount,
            items = groups
        )
    }
}
