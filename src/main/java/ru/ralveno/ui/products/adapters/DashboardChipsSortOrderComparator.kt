/*
 * Orders dashboard chip containers ascending by their model's sort order, for any sort call that
 * takes a Comparator.
 */
package ru.ralveno.ui.products.adapters

import ru.ralveno.data.models.containers.DashboardChipsContainer

class DashboardChipsSortOrderComparator<T> : Comparator<DashboardChipsContainer> {
    override fun compare(first: DashboardChipsContainer, second: DashboardChipsContainer): Int {
        return compareValues(
            first.model.sortOrder,
            second.model.sortOrder
        )
    }
}
