/*
 * Inserts a dashed divider item between neighbouring list items for the total balance list. It
 * folds the input into a new mutable list and only reads the input.
 */
package ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.ui.products.total_balance.utility_views.dashed_divider.delegate.TotalBalanceDashedDividerAdapterType
import ru.ralveno.ui.recyclerview.AdapterType

class TotalBalanceAdapterTypesToDashDividedAdapterTypesMapper : Mapper<List<AdapterType>, List<AdapterType>> {
    override fun map(model: List<AdapterType>): List<AdapterType> {
        return model.addDashedDividers()
    }

    // adds a dashed divider after every item except the last one
    private inline fun List<AdapterType>.addDashedDividers(): List<AdapterType> =
        foldIndexed(mutableListOf<AdapterType>()) { index, acc, item ->
            acc.apply {
                add(item)
                // The check uses the receiver's last index, not acc's. For example, three items
                // give item, divider, item, divider, item. An empty list stays empty, and a single
                // item gets no divider.
                if (this@addDashedDividers.lastIndex != index) {
                    add(TotalBalanceDashedDividerAdapterType())
                }
            }
        }
}
