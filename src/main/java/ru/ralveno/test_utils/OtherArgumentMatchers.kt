package ru.ralveno.test_utils

import org.mockito.ArgumentMatcher
import org.mockito.Mockito

// Mockito returns null here, so a fresh instance is returned to satisfy Kotlin's non-null type
inline fun <reified T : Any> argThat(argumentMatcher: ArgumentMatcher<T>): T {
    Mockito.argThat<T>(argumentMatcher)
    // T needs a public no-arg constructor, otherwise newInstance throws at runtime.
    return T::class.java.newInstance()
}
