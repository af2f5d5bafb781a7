/*
 * Collects filter types in insertion order and renders them as a comma-joined string of their
 * values. Equality and hashing depend on the list's contents and order, so the same types added in
 * a different order give unequal filters.
 */
package ru.ralveno.data.models.timeline

import ru.ralveno.utils.text.AdvancedTxtUtils

class Filter {
    private var filters = mutableListOf<FilterType>()

    constructor()

    constructor(filterType: FilterType): this() {
        // Copies into a mutable list so that addFilter can append later.
        filters = listOf(filterType).toMutableList()
    }

    fun addFilter(filterType: FilterType) {
        // Duplicates are kept, so adding the same type twice lists its value twice.
        filters.add(filterType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Filter

        if (filters != other.filters) return false

        return true
    }

    override fun hashCode(): Int {
        return filters.hashCode()
    }

    fun isEmpty(): Boolean {
        return filters.isEmpty()
    }

    override fun toString(): String {
        val stringList = mutableListOf<String>().apply {
            filters.forEach {
                add(it.value)
            }
        }

        // For example, MULTIBONUS followed by HAVE_CASHBACK passes "multibonus" and "haveCashBack"
        // to the joiner.
        return AdvancedTxtUtils.joinWithComma(stringList)
    }
}
