/*
 * Tracks a cache state for each image URL. updateState changes an existing item in place or adds a
 * new one. isValid holds only for VALID, and a null URL throws.
 */
package ru.lantero.Prometheus.app.manager.cache

import kotlinx.parcelize.Parcelize

@Parcelize
class ImageCacheModule(override var storageKey: String) : SimpleCacheModule(storageKey) {

    fun isValid(url: String?): Boolean {
        return CacheState.VALID == getState(url!!)
    }

    fun updateState(url: String?, state: CacheState?): ImageCacheModule {
        val item: CacheItem? = getItem(url!!)
        if (item != null) {
            item.setState(state)
        } else {
            putItem(url, CacheItem(state))
        }
        return this
    }

}
