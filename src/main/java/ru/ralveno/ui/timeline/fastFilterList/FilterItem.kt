/*
 * Immutable chip model that pairs a filter type with its filter container and an enabled flag. It
 * is made Parcelable through kotlinx Parcelize.
 */
package ru.ralveno.ui.timeline.fastFilterList

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterItem(
    val type: FilterType,
    val container: ItemFilterContainer,
    val enabled: Boolean
) : Parcelable {
    /**
     * These are aliases: filterModel and item both return container, and isEnabled and isSelected
     * both return enabled. They have no backing fields, so Parcelize writes only the three
     * constructor properties.
     */
    val filterModel: ItemFilterContainer get() = container
    val isEnabled: Boolean get() = enabled
    val item: ItemFilterContainer get() = container
    val isSelected: Boolean get() = enabled
    val filterType: FilterType get() = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterItem

        // Equality and hashCode use only type, so two items of the same type are equal even when
        // their containers or enabled flags differ.
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "FilterItem(filterType=$type, filterModel=$container, isEnabled=$enabled)"
    }
}
