package ru.ralveno.ui.products.adapters

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

// Items that are not contracts have no sort order and come first
class ProductsAdapterBuildProductsComparator3<T> : Comparator<ProductItem> {
    /**
     * compareValues puts null before any value, so all non-contract items compare as equal to each
     * other.
     */
    override fun compare(first: ProductItem, second: ProductItem): Int {
        return compareValues(
            (first.item as? BaseContractContainer<*>)?.sortOrder,
            (second.item as? BaseContractContainer<*>)?.sortOrder
        )
    }
}
