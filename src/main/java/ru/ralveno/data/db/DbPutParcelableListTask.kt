package ru.ralveno.data.db

import android.os.Parcelable

/**
 * Stores `values` under `group`/`key`; nothing happens when the storage is null.
 */
abstract class DbPutParcelableListTask : DbTask() {

    private var group: String? = null
    private var key: String? = null
    private var values: List<Parcelable>? = null

    override fun execute(storageDB: StorageDB?) {
        storageDB?.putParcelableList(group!!, key!!, values)
    }
}
