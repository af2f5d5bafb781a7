/*
 * Freshness of a cache entry; SimpleCacheModule reports INVALID for a missing key.
 */
package ru.lantero.Prometheus.app.manager.cache

enum class CacheState {
    VALID,
    NEED_REFRESH,
    INVALID
}
