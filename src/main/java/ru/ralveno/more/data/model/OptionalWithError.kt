/*
 * Pairs a possibly null value with a possibly null error and compares instances by both fields;
 * the top-level helpers build an error-only or a value-only instance typed as Any.
 */
package ru.ralveno.more.data.model

import java.util.NoSuchElementException

class OptionalWithError<T>(private val value: T?, private val error: Throwable?) {

    val valueOrNull: T?
        get() = value

    val hasError: Boolean
        get() = error != null

    /**
     * Throws NoSuchElementException whenever value is null, so ofValue(null) yields hasError false
     * yet still throws here.
     */
    val valueOrThrow: T
        get() = value ?: throw NoSuchElementException("Optional no element")

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OptionalWithError<*>) {
            return false
        }
        val e = other as OptionalWithError<Any>?
        if (value != e!!.value) {
            return false
        }
        return if (error != e.error) {
            false
        } else true
    }

    /**
     * Computes 31 times the value hash plus the error hash, counting null as 0, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OptionalWithError(value=$value, error=$error)"
    }
}

fun ofError(error: Throwable): OptionalWithError<Any> {
    return OptionalWithError(null, error)
}

fun ofValue(value: Any?): OptionalWithError<Any> {
    return OptionalWithError(value, null)
}
