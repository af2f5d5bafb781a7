/*
 * Base for write tasks: run calls execute with the storage from setStorageDB, then posts
 * onComplete through ThreadUtils. Calling run before setStorageDB passes null.
 */
package ru.ralveno.data.db

import ru.ralveno.utils.ThreadUtils

abstract class DbTask : IDBTask {

    private var storageDB: StorageDB? = null

    override fun setStorageDB(storageDB: StorageDB) {
        this.storageDB = storageDB
    }

    override fun run() {
        execute(storageDB)
        // finish on the main thread
        ThreadUtils.post {
            onComplete()
        }
    }

    abstract fun execute(storageDB: StorageDB?)

    abstract fun onComplete()
}
