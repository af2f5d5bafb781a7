package ru.ralveno.repository

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda as an RxJava Consumer.
 */
class ConsumerAdapter<T : Any>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
