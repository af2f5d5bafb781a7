/*
 * Adapts a plain function into a LiveData Observer, passing each changed value straight to it.
 */
package ru.ralveno.ui.payments.current.mainpayments

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean = other is FunctionObserver<*> && function == other.function

    /**
     * Hashes the wrapped function, so the hash agrees with the equality above.
     */
    override fun hashCode(): Int = function.hashCode()
}
