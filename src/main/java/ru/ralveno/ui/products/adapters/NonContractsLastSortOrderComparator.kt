/*
 * Sorts product items ascending by contract sort order, using Int.MAX_VALUE as a Double for items
 * that are not contracts.
 */
package ru.ralveno.ui.products.adapters

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

// Items that are not contracts go last
class NonContractsLastSortOrderComparator<T> : Comparator<ProductItem> {
    override fun compare(first: ProductItem, second: ProductItem): Int {
        // Example: contracts at 1.0 and 3.0 plus one plain item sort as 1.0, 3.0, then
        // 2147483647.0.
        return compareValues(
            (first.item as? BaseContractContainer<*>)?.sortOrder ?: Int.MAX_VALUE.toDouble(),
            (second.item as? BaseContractContainer<*>)?.sortOrder ?: Int.MAX_VALUE.toDouble()
        )
    }
}
