/*
 * State carrying address suggestions, possibly null, to show as results.
 */
package ru.ralveno.ui.poi.pointlist

import ru.ralveno.ui.poi.viewholders.SearchResultViewHolder

data class ShowSearchResults(
        val list: List<SearchResultViewHolder.SearchResultItem>?
) : POIListViewState()
