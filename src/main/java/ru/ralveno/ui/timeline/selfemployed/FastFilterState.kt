/*
 * Holds the quick filter list and a count of the active filters.
 */
package ru.ralveno.ui.timeline.selfemployed

import ru.ralveno.ui.timeline.fastFilterList.FilterItem

data class FastFilterState(
    val activeFilersCount: Int,
    val filters: List<FilterItem>,
)
