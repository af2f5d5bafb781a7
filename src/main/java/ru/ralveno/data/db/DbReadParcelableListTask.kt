/*
 * Reads the list under group and key using creator and passes it to onResult. The result is null
 * when no storage was set.
 */
package ru.ralveno.data.db

import android.os.Parcelable

abstract class DbReadParcelableListTask<T>(private val group: String,
                                           private val key: String,
                                           private val creator: Parcelable.Creator<T>)
    : DbReadTask<List<T>?>() {

    override fun read(storageDB: StorageDB?): List<T>? {
        return storageDB?.getParcelableList(group, key, creator)
    }
}
