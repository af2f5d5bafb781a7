/*
 * Tracks which requests are running slow. recordRequest starts a timer for a request id, and when
 * the timer fires the id is added to activeRequests and (id, true) is emitted. removeRequest drops
 * the id, emits (id, false) and cancels the timer. Changes to the set and the subject are made
 * under the instance lock, and healthObservables holds one timer per id. Subscribers to
 * observeHealth get the latest pair first and then each change, buffered without bound.
 */
package ru.ralveno.data.repositories

import android.content.Context
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

class AppNetworkHealthRepository(
    private val context: Context
) : AppBaseRepository(context), NetworkHealthRepository {

    private val healthSubject = BehaviorSubject.create<Pair<String, Boolean>>()
    private var activeRequests = HashSet<String>()
    private val healthObservables = HashMap<String, Disposable>()

    override fun observeHealth(): Flowable<Pair<String, Boolean>> {
        return healthSubject.toFlowable(BackpressureStrategy.BUFFER)
            .onBackpressureBuffer()
    }

    override fun removeRequest(reqId: String) {
        synchronized(this) {
            activeRequests.remove(reqId)
            healthSubject.onNext(Pair(reqId, false))
        }
        // If the request ends before its timeout, disposing the timer here means (id, true) is
        // never emitted for it.
        healthObservables[reqId]?.dispose()
    }

    override fun recordRequest(time: Long, reqId: String) {
        // Marks the request as slow once the timeout elapses
        val disposable = Observable.timer(time, TimeUnit.SECONDS)
            .subscribe {
                synchronized(this) {
                    activeRequests.add(reqId)
                    healthSubject.onNext(Pair(reqId, true))
                }
            }

        // Recording the same id again cancels its earlier timer, so only the latest timeout
        // counts.
        healthObservables[reqId]?.dispose()
        healthObservables[reqId] = disposable
    }

    companion object

}
