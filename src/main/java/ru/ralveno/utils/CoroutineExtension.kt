/*
 * Builds a cold Flow that emits 0, 1, 2 and so on without end. The first value comes at once, and
 * each later one follows after the given interval.
 */
package ru.ralveno.utils

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object CoroutineExtension {
    fun interval(time: Long, timeUnit: TimeUnit) = flow {
        var count = 0L
        // Converts the interval to milliseconds using integer division, so anything under one
        // millisecond becomes 0. For example, 500 microseconds gives 0.
        val realTime = when (timeUnit) {
            TimeUnit.NANOSECONDS -> time / 1000 / 1000
            TimeUnit.MICROSECONDS -> time / 1000
            TimeUnit.MILLISECONDS -> time
            TimeUnit.SECONDS -> time * 1000
            TimeUnit.MINUTES -> time * 60 * 1000
            TimeUnit.HOURS -> time * 60 * 60 * 1000
            TimeUnit.DAYS -> time * 24 * 60 * 60 * 1000
        }
        while (true) {
            emit(count++)
            delay(realTime)
        }
    }
}
