/*
 * Builds the list item for one ordinary product group. The group's amounts are joined into one
 * string with the injected money builder. Each product becomes a master-account item when its
 * agreement type equals the current-account value, or a default product item otherwise. The mapped
 * list then goes through the dashed-divider mapper. The collapsed flag is read from the repository
 * by group id each time map runs, so it reflects the stored state at that moment.
 */
package ru.ralveno.ui.products.total_balance.groups.default_products.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.products.total_balance.TotalBalanceProductType
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.ui.products.total_balance.common.joinAmounts
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullGroupModel
import ru.ralveno.ui.products.total_balance.groups.default_products.delegate.TotalBalanceDefaultProductsGroupAdapterType
import ru.ralveno.ui.products.total_balance.products.default_product.mapper.TotalBalanceResponseToTotalBalanceDefaultProductMapper
import ru.ralveno.ui.products.total_balance.products.master_account.mapper.TotalBalanceResponseToTotalBalanceMasterAccountMapper
import ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.mapper.TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper
import ru.ralveno.utils.MoneyUtils

internal class TotalBalanceResponseToTotalBalanceDefaultProductsGroupMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,

    private val totalBalanceRepository: TotalBalanceRepository,

    private val masterAccountMapper: TotalBalanceResponseToTotalBalanceMasterAccountMapper,
    private val defaultProductMapper: TotalBalanceResponseToTotalBalanceDefaultProductMapper,
    private val dashedDividerMapper: TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper
) : Mapper<TotalBalanceHelpFullGroupModel, TotalBalanceDefaultProductsGroupAdapterType> {

    override fun map(model: TotalBalanceHelpFullGroupModel): TotalBalanceDefaultProductsGroupAdapterType {
        val amountString = model.amount.joinAmounts(moneyStringBuilder)

        // The order of model.items is kept, and the divider mapper gets the whole mapped list in
        // one call.
        val items = model.items
            .map { truItem ->
                if (truItem.agreementType == TotalBalanceProductType.CURRENT.value) {
                    masterAccountMapper.map(truItem)
                } else {
                    defaultProductMapper.toAdapterType(truItem)
                }
            }
            .run(dashedDividerMapper::map)

        // Every field except collapsed comes straight from the model or from the steps above.
        return TotalBalanceDefaultProductsGroupAdapterType(
            id = model.id,
            title = model.name,
            collapsed = totalBalanceRepository.isWidgetCollapsed(model.id),
            active = model.active,
            changeActiveStatus = model.changeActiveStatus,
            amount = amountString,
            items = items
        )
    }
}
