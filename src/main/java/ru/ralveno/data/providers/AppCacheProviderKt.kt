/*
 * Converts CacheProvider's Kotlin types into the cache library's mode enum and duration model.
 * Each mode maps by name.
 */
package ru.ralveno.data.providers

import com.lorlatec.falcon.models.DualCacheMode
import com.lorlatec.falcon.models.Duration
import java.util.concurrent.TimeUnit
import ru.ralveno.data.provider.CacheProvider

internal fun CacheProvider.CacheMode.toDualCacheMode(): DualCacheMode = when (this) {
    CacheProvider.CacheMode.AUTO -> DualCacheMode.AUTO
    CacheProvider.CacheMode.ONLY_DISK -> DualCacheMode.ONLY_DISK
    CacheProvider.CacheMode.ONLY_RAM -> DualCacheMode.ONLY_RAM
}

/**
 * Truncates to whole milliseconds, so a 1.9 ms lifetime becomes 1 ms.
 */
internal fun kotlin.time.Duration.toDuration() = Duration(inWholeMilliseconds, TimeUnit.MILLISECONDS)
