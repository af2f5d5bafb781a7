/*
 * An ArrayList whose add helpers return the list itself, so items can be chained and added only
 * when their condition holds.
 */
package ru.ralveno.utils

internal class ConditionalList<T> : ArrayList<T>() {


    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    fun addIfPredicate(type: T, predicate: () -> Boolean): ConditionalList<T> {
        // The predicate runs once, at call time. addIf takes a value that is already evaluated.
        return if (predicate()) appendItem(type)
        else this
    }

    fun addIf(expression: Boolean, type: T): ConditionalList<T> {
        return if (expression) appendItem(type)
        else this
    }

    fun appendItem(type: T): ConditionalList<T> {
        add(type)
        return this
    }

    override val size: Int
        get() = super.size
}
