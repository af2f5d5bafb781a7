/*
 * Writes a nullable Parcelable list under group and key. Subclasses supply onComplete, and without
 * storage nothing is written.
 */
package ru.ralveno.data.db

import android.os.Parcelable

abstract class DbPutParcelableListTask(private val group: String,
                                       private val key: String,
                                       private val values: List<Parcelable>?) : DbTask() {

    override fun execute(storageDB: StorageDB?) {
        storageDB?.putParcelableList(group, key, values)
    }
}
