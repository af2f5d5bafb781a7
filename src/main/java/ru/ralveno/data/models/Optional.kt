/*
 * Nullable value wrapper: get throws NoSuchElementException when empty, so check isPresent first.
 */
package ru.ralveno.data.models

import java.util.NoSuchElementException

data class Optional<out T>(val value: T?) {
    @Throws(NoSuchElementException::class)
    fun get(): T = value ?: throw NoSuchElementException("Optional no element")

    fun isPresent(): Boolean = value != null

}
