package ru.ralveno.ui.products.total_balance.utility_views.line_divider.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.ui.products.total_balance.utility_views.line_divider.delegate.TotalBalanceLineDividerAdapterType
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Adds divider line in total balance after each item except the last one.
 */
class TotalBalanceAdapterTypesToLineDividedAdapterTypesMapper : Mapper<List<AdapterType>, List<AdapterType>> {
    // adds line divider between items
    override fun map(model: List<AdapterType>): List<AdapterType> {
        return model.addLineDividers()
    }

    /**
     * For example, [a, b, c] becomes [a, line, b, line, c]. An empty input gives an empty result.
     */
    private inline fun List<AdapterType>.addLineDividers():List<AdapterType> =
        foldIndexed(mutableListOf<AdapterType>()) { index, acc, item -> acc.apply {
                // The last-item check uses the input list's lastIndex, because the accumulator
                // also holds the added dividers.
                add(item)
                // do not add divider line after the last item
                if (this@addLineDividers.lastIndex != index) {
                    add(TotalBalanceLineDividerAdapterType())
                }
            }
        }
}
