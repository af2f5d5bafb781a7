/*
 * Reads one value under group and key through creator for onResult, or null if no storage was set.
 */
package ru.ralveno.data.db

import android.os.Parcelable

abstract class DbReadParcelableTask<T>(private val group: String,
                                       private val key: String,
                                       private val creator: Parcelable.Creator<T>)
    :DbReadTask<T?>() {

    override fun read(storageDB: StorageDB?): T? {
        return storageDB?.getParcelable(group, key, creator)
    }
}
