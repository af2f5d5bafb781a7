/*
 * Carries address suggestions to the view; states with equal result lists are equal, and a null
 * list hashes to 0.
 */
package ru.ralveno.ui.poi.map

import ru.ralveno.ui.poi.viewholders.SearchResultViewHolder.SearchResultItem

class ShowSearchResults(val results: List<SearchResultItem>?) : POIMapViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowSearchResults) return false

        return results == other.results
    }

    override fun hashCode(): Int {
        return results?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ShowSearchResults(list=$results)"
    }
}
