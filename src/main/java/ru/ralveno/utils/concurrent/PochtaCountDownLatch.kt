/*
 * Runs doWork each time countDown has been called initialCount times, then starts counting again
 * from initialCount.
 */
package ru.ralveno.utils.concurrent

import java.util.concurrent.CountDownLatch

class PochtaCountDownLatch(private val initialCount: Int, private val doWork: () -> Unit) {
    private var latch = CountDownLatch(initialCount)

    @Synchronized
    fun countDown() {
        latch.countDown()
        if (latch.count == 0L) {
            doWork()
            latch = CountDownLatch(initialCount)
        }
    }
}
