/*
 * Pairs an in-memory cache with a disk cache that share one byte limit: writes and removals go to
 * both layers, reads try memory first, and snapshot merges the two maps.
 */
package com.lorlatec.falcon.lru

import android.content.Context
import com.lorlatec.falcon.encrypt.EncryptStrategy
import com.lorlatec.falcon.lru.disk.DiskLruCache
import com.lorlatec.falcon.lru.ram.RamLruCache
import com.lorlatec.falcon.models.Size

internal class CompositeLruCache<K, V>(context : Context, maxSize : Size, encryptStrategy: EncryptStrategy) : LruCache<K, V> {

    private val ramCache  : RamLruCache<K, V>
    private val diskCache : DiskLruCache<K, V>

    init {
        diskCache = DiskLruCache(context, maxSize.inBytes(), encryptStrategy)
        // RamLruCache throws IllegalArgumentException unless this byte count is positive.
        ramCache  = RamLruCache(maxSize.inBytes())
    }


    fun clear() {
        ramCache.clear()
        diskCache.clear()
    }

    fun get(key : K): V? {
        // A memory miss falls back to disk, and a disk hit is returned without being copied into
        // memory.
        return ramCache.get(key)?:{
            diskCache.get(key)?:null
        }()
    }

    fun put(key: K, value: V) {
        putRam(key, value)
        putDisk(key, value)
    }

    fun putDisk(key: K, value: V) {
        diskCache.put(key, value)
    }

    fun putRam(key: K, value: V) {
        ramCache.put(key, value)
    }

    fun remove(key: K) {
        ramCache.remove(key)
        diskCache.remove(key)
    }

    fun snapshot(): Map<K, V> {
        return HashMap<K, V>().apply {
            putAll(ramCache.snapshot())
            // Disk entries are added after memory entries, so the disk value wins for a key held
            // in both.
            putAll(diskCache.snapshot())
        }
    }

}
