/*
 * Holds either a result or a Throwable, built by ofValue or ofError; callers test hasError, then
 * read valueOrNull or requireValue.
 */
package ru.ralveno.profile.data.models

import java.util.NoSuchElementException

class OptionalWithError<T>(
	private val value: Any?,
	private val error: Throwable?
) {

	/**
	 * The cast of the stored Any? is unchecked, so a wrong type fails only where the caller uses
	 * it.
	 */
	val valueOrNull: T?
		get() = value as T?

	val requireValue: T
		get() = value as T? ?: throw NoSuchElementException("Optional no element")

	val hasError: Boolean
		get() = error != null

	fun getError(): Throwable? {
		return error
	}

	override fun equals(other: Any?): Boolean =
		when {
			this === other -> true
			other !is OptionalWithError<*> -> false
			value != other.value -> false
			error != other.error -> false
			else -> true
		}

	override fun hashCode(): Int {
		var result = value?.hashCode() ?: 0
		result = 31 * result + (error?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "OptionalWithError(value=$value, error=$error)"
	}
}

/**
 * Null is accepted, which gives neither a value nor an error, so hasError is false yet
 * requireValue throws.
 */
fun <T> ofValue(value: Any?): OptionalWithError<T> {
	return OptionalWithError(value = value, error = null)
}

fun <T> ofError(error: Throwable): OptionalWithError<T> {
	return OptionalWithError(value = null, error = error)
}
