/*
 * Base for read tasks: run passes the storage from setStorageDB to read, then posts the result to
 * onResult through ThreadUtils.
 */
package ru.ralveno.data.db

import ru.ralveno.utils.ThreadUtils

abstract class DbReadTask<T> : IDBTask {

    private var storageDB: StorageDB? = null
    private var result: T? = null

    override fun setStorageDB(storageDB: StorageDB) {
        this.storageDB = storageDB
    }

    override fun run() {
        result = read(storageDB)
        // deliver the result on the main thread
        ThreadUtils.post {
            onResult(result)
        }
    }

    /**
     * Receives null if run comes before setStorageDB.
     */
    abstract fun read(storageDB: StorageDB?): T?

    open fun onResult(o: T?) {
        // do nothing
    }
}
