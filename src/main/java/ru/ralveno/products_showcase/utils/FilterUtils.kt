/*
 * Keeps the items of a catalogue group that satisfy all of its active filters. Each filter group
 * contributes one list of enabled value keys.
 */
package ru.ralveno.products_showcase.utils

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem

internal class FilterUtils {

    companion object {
        fun filterItems(group: CatalogueGroup): List<CatalogueItem> {
            val filters = mutableListOf<List<String>>()
            // Values whose key equals the group key are switched on in place on the value object.
            // A filter group left with no enabled value is skipped.
            group.filterGroups?.forEach {
                filters.add(
                    it.filters.flatMap { filter -> filter.values }.map { filterValue ->
                        if (filterValue.key == group.key)
                            filterValue.isEnabled = true
                        filterValue
                    }.filter { it.isEnabled }.map { it.key }.toList().takeIf { it.isNotEmpty() }
                        ?: return@forEach
                )
            }
            // For filters [[a, b], [c]], tags [b, c] pass and tags [a] fail. With no filters every
            // item passes, since both counts are 0.
            return group.items.filter { item ->
                // An item passes a filter when it has no tags or shares at least one tag with it
                filters.filter { filter ->
                    val keys = item.filterTags ?: return@filter true
                    // Null tags pass every filter, but an empty tag list fails each one.
                    if (keys.isEmpty()) return@filter false
                    return@filter keys.any {
                        filter.contains(it)
                    }
                }.size == filters.size
            }
        }
    }
}
