/*
 * Keeps a list of four basic Kotlin types, plus a mutable list that starts with the same four
 * entries.
 */
package org.koin.test.verify

import kotlin.reflect.KClass

import org.koin.core.annotation.KoinExperimentalAPI

@KoinExperimentalAPI
object Verify {

    private val b = listOf(String::class, Int::class, Long::class, Double::class)
    private val c = ArrayList<KClass<*>>().apply { addAll(b) }
}
