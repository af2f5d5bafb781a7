/*
 * Converts a help category model into a header row, putting mainLabel into title and subLabel into
 * subtitle. The header holder then shows subtitle in its first text view and title in its second.
 */
package ru.ralveno.ui.products.total_balance.utility_views.additional_header.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullCategoryModel
import ru.ralveno.ui.products.total_balance.utility_views.additional_header.delegate.TotalBalanceAdditionalHeaderAdapterType

class TotalBalanceResponseToTotalBalanceAdditionalHeaderMapper:
    Mapper<TotalBalanceHelpFullCategoryModel, TotalBalanceAdditionalHeaderAdapterType> {

    override fun map(model: TotalBalanceHelpFullCategoryModel): TotalBalanceAdditionalHeaderAdapterType {

        return TotalBalanceAdditionalHeaderAdapterType(
            title = model.mainLabel,
            subtitle = model.subLabel
        )
    }
}
