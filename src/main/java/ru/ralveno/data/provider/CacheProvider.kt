/*
 * Declares a keyed cache: put stores a value with a lifetime and storage mode, and contains and
 * get look it up.
 */
package ru.ralveno.data.provider

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

interface CacheProvider<T> {
    /**
     * By default a value lives 100000 days and is kept on disk only.
     */
    fun put(key: String, value: Any, lifetime: Duration = 100000.toDuration(DurationUnit.DAYS), dualCacheMode: CacheMode = CacheMode.ONLY_DISK)

    fun contains(key: String): Boolean

    fun get(key: String): T?

    enum class CacheMode {
        AUTO, ONLY_DISK, ONLY_RAM
    }
}
