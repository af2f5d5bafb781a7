/*
 * Bundles an active-filter count with a list of filter items as one immutable value.
 */
package ru.ralveno.ui.timeline.presentation

import ru.ralveno.ui.timeline.fastFilterList.FilterItem

data class FastFilterState(
    val activeFiltersCount: Int,
    val filters: List<FilterItem>
)
