/*
 * Sorts dashboard adapter items by amount, lowest first; compareValues puts a null amount first.
 */
package ru.ralveno.example.ui

import java.util.Comparator

import ru.ralveno.example.base.model.BaseDashboardAdapterItem

class AddToMapListComparator<T> : Comparator<BaseDashboardAdapterItem> {
    override fun compare(o1: BaseDashboardAdapterItem, o2: BaseDashboardAdapterItem) = compareValues(
            o1.amount,
            o2.amount
        )
}
