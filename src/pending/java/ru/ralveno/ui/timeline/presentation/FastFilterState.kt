package ru.ralveno.ui.timeline.presentation

import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer

/**
 * activeFilersCount is passed in as is and is not computed from filters here.
 */
data class FastFilterState(
    val activeFilersCount: Int,
    val filters: List<ItemFilterContainer>
)
