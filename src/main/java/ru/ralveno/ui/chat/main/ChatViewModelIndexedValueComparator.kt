/*
 * Orders indexed values by value alone, ignoring the index; compareValues puts null before any
 * non-null value.
 */
package ru.ralveno.ui.chat.main

import kotlin.collections.IndexedValue
import java.util.Comparator

class ChatViewModelIndexedValueComparator<T> : Comparator<IndexedValue<Comparable<*>?>> {

    override fun compare(first: IndexedValue<Comparable<*>?>, second: IndexedValue<Comparable<*>?>): Int =
        compareValues(first.value, second.value)
}
