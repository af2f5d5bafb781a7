/*
 * Adapts the CacheProvider contract to the injected Cache. put converts the lifetime and mode with
 * the extensions in AppCacheProviderKt, while contains and get pass straight through.
 */
package ru.ralveno.data.providers

import com.lorlatec.falcon.Cache
import java.io.Serializable
import kotlin.time.Duration
import ru.ralveno.data.provider.CacheProvider

class AppCacheProvider(private val cache: Cache) : CacheProvider<Any> {
    override fun put(key: String, value: Any, lifetime: Duration, dualCacheMode: CacheProvider.CacheMode) {
        // Non-Serializable values are rejected with IllegalArgumentException before anything
        // reaches the cache.
        if (value !is Serializable) {
            throw IllegalArgumentException("Object must be serializable")
        }
        cache.put(key, value, lifetime.toDuration(), dualCacheMode.toDualCacheMode())
    }

    override fun contains(key: String) = cache.contains(key)

    override fun get(key: String): Any? = cache.get(key)
}
