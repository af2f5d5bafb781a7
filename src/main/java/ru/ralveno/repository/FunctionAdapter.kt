package ru.ralveno.repository

/**
 * Exposes a lambda as an RxJava Function; casts are unchecked under erasure.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter<T : Any, R : Any?>(private val function: (T) -> R) : io.reactivex.functions.Function<T, R> {

    override fun apply(t: T): R = function(t as T) as R

}
