/*
 * Contract for recording requests by id and time, removing them by id, and observing health as a
 * Flowable.
 */
package ru.ralveno.data.repositories

import io.reactivex.Flowable

interface NetworkHealthRepository {
    fun recordRequest(time: Long, reqId: String)
    fun observeHealth(): Flowable<*>
    fun removeRequest(reqId: String)
}
