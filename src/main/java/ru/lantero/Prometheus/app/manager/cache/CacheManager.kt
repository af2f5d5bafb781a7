/*
 * Observer that handles change notices from an ICacheModule by saving that module as a parcelable
 * in StorageDB, under a fixed group key and the module's storageKey. It ignores other observables.
 */
package ru.lantero.Prometheus.app.manager.cache

import java.util.Observable
import java.util.Observer
import ru.ralveno.data.db.StorageDB

class CacheManager : Observer {
    private var storage: StorageDB? = null

    override fun update(observable: Observable, data: Any?) {
        if (observable is ICacheModule) {
            val key = (observable as ICacheModule).storageKey
            storage!!.putParcelable(DB_KEY_CONTRACTS, key!!, observable)
        }
    }

    companion object {
        private const val DB_KEY_CONTRACTS = "DB_KEY_CONTRACTS"
    }
}
