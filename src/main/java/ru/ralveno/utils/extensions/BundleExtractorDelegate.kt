/*
 * Lazily computes a delegated property once from its owner through initializer, caches the result
 * for later reads, and lets setValue replace it so the initializer is skipped.
 */
package ru.ralveno.utils.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 *  Делегат, позволяющий инициализировать свойство значением [initializer] при первом обращении к нему.
 */

class BundleExtractorDelegate<in R, T>(
    private val initializer: (R) -> T
) : ReadWriteProperty<R, T> {
    /**
     * Marker for a value not yet computed, so that a null result from initializer still counts as
     * cached.
     */
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == EMPTY) {
            value = initializer(thisRef)
        }

        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }
}
