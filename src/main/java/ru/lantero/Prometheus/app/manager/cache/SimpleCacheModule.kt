/*
 * Cache of CacheItem entries kept in insertion order. It is both Observable and Observer, so a
 * change notice can be passed up a chain of modules to CacheManager. storageKey is the module key
 * turned to text, so a null key becomes "null". getState returns INVALID for an absent key and the
 * item's own state otherwise.
 */
package ru.lantero.Prometheus.app.manager.cache

import java.util.LinkedHashMap
import java.util.Observable
import java.util.Observer
import kotlinx.parcelize.Parcelize

@Parcelize
open class SimpleCacheModule(private val moduleKey: String?) : Observable(), Observer,
    ICacheModule {
    private var cache: MutableMap<String, CacheItem>? = LinkedHashMap()

    override var storageKey: String = ""
        protected set

    init {
        storageKey = moduleKey.toString()
    }

    /**
     * Storing an item does not notify observers; call notifyChanged after edits for CacheManager
     * to save them.
     */
    open fun putItem(key: String, item: CacheItem): SimpleCacheModule {
        if (cache != null) {
            cache!!.put(key, item)
        }
        return this
    }

    open fun notifyChanged() {
        // Needed first because java.util.Observable.notifyObservers does nothing unless the
        // changed flag is set.
        setChanged()
        notifyObservers()
    }

    open fun getItem(key: String): CacheItem? {
        return if (cache == null) {
            null
        } else cache!![key]
    }

    open fun getState(key: String): CacheState? {
        val item: CacheItem? = getItem(key)
        return if (item == null) CacheState.INVALID else item.getState()
    }

    override fun update(observable: Observable, data: Any?) {
        setChanged()
        notifyObservers()
    }

    override fun describeContents(): Int {
        return 0
    }

}
