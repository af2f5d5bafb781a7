/*
 * Wraps Mockito's any() matcher so Kotlin tests can call it with a reified type.
 */
package ru.ralveno.test_utils

import org.mockito.Mockito

inline fun <reified T> any(): T {
    return Mockito.any<T>()
}
