/*
 * Writes one Parcelable under group and key and ignores completion. If storage is unset, the write
 * is skipped.
 */
package ru.ralveno.data.db

import android.os.Parcelable

class DbPutParcelableTask(
        private val group: String,
        private val key: String,
        private val value: Parcelable) : DbTask() {

    override fun execute(storageDB: StorageDB?) {
        storageDB?.putParcelable(group, key, value)
    }

    override fun onComplete() {
        // do nothing
    }
}
