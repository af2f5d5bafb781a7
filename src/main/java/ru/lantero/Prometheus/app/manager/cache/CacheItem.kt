/*
 * Parcelable holder of a cache state and a timestamp that init sets to the current time; setState
 * returns the item so calls can be chained.
 */
package ru.lantero.Prometheus.app.manager.cache

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CacheItem(private var state: CacheState? = null, private var timestamp: Long = 0) :
    Parcelable {

    init {
        timestamp = System.currentTimeMillis()
    }

    fun getState(): CacheState? {
        return state
    }

    fun setState(state: CacheState?): CacheItem {
        this.state = state
        return this
    }
}
