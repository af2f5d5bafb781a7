// Stands for the falcon cache library's entry point (com.lorlatec.falcon, not served by any registry);
// built on the library's own parts present here (CompositeLruCache, CacheObject).
package com.lorlatec.falcon

import android.content.Context
import com.lorlatec.falcon.encrypt.EncryptStrategy
import com.lorlatec.falcon.lru.CompositeLruCache
import com.lorlatec.falcon.models.CacheObject
import com.lorlatec.falcon.models.DualCacheMode
import com.lorlatec.falcon.models.Duration
import com.lorlatec.falcon.models.Size

/**
 * A key-value cache in memory and on disk. Each entry keeps its creation time and lifetime; an expired
 * entry reads as absent and is dropped. A lifetime of 0 (no Duration given) never expires. Values that
 * cannot be serialized stay in memory only.
 */
class Cache @JvmOverloads constructor(
    context: Context,
    maxSize: Size = Size.megabytes(10),
    encryptStrategy: EncryptStrategy = EncryptStrategy.None
) {
    private val lru = CompositeLruCache<String, CacheObject<Any>>(context, maxSize, encryptStrategy)

    @JvmOverloads
    fun put(key: String, value: Any, lifetime: Duration? = null, mode: DualCacheMode = DualCacheMode.AUTO) {
        val entry = CacheObject<Any>(value, System.currentTimeMillis(), lifetime?.toMillis() ?: 0L)
        lru.remove(key)
        if (mode != DualCacheMode.ONLY_DISK) lru.putRam(key, entry)
        if (mode != DualCacheMode.ONLY_RAM) {
            try {
                lru.putDisk(key, entry)
            } catch (e: java.io.IOException) {
                if (mode == DualCacheMode.ONLY_DISK) lru.putRam(key, entry)
            }
        }
    }

    fun put(key: String, value: Any, mode: DualCacheMode) = put(key, value, null, mode)

    fun putWithLifetime(key: String, value: Any, lifetime: Duration) = put(key, value, lifetime)

    operator fun get(key: String): Any? = alive(key)?.value

    operator fun set(key: String, value: Any) = put(key, value)

    fun contains(key: String): Boolean = alive(key) != null

    /** Creation time (ms) of the live entry under key, or 0 when there is none. */
    fun getSavedTime(key: String): Long = alive(key)?.timeCreation ?: 0L

    fun remove(key: String) = lru.remove(key)

    /** The keys of the live entries that start with prefix. */
    fun keys(prefix: String): List<String> = lru.snapshot().keys.filter { it.startsWith(prefix) && contains(it) }

    fun clear() = lru.clear()

    private fun alive(key: String): CacheObject<Any>? {
        val entry = lru.get(key) ?: return null
        if (entry.isAlive(System.currentTimeMillis())) return entry
        lru.remove(key)
        return null
    }
}
