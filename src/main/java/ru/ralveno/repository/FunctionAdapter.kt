package ru.ralveno.repository

/**
 * Exposes a lambda as an RxJava Function.
 */
class FunctionAdapter<T : Any, R : Any?>(private val function: (T) -> R) : io.reactivex.functions.Function<T, R> {

    override fun apply(t: T): R = function(t)

}
