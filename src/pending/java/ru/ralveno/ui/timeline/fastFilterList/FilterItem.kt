package ru.ralveno.ui.timeline.fastFilterList

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterItem(
    val filterType: FilterType,
    val filterModel: ItemFilterContainer,
    val isEnabled: Boolean
) : Parcelable {

    /**
     * Equality and hashCode use only filterType; items that differ only in filterModel or
     * isEnabled are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterItem

        return filterType == other.filterType
    }

    override fun hashCode(): Int {
        return filterType.hashCode()
    }

    override fun toString(): String {
        return "FilterItem(filterType=$filterType, filterModel=$filterModel, isEnabled=$isEnabled)"
    }
}
