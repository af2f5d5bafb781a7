/*
 * Runnable that must receive its StorageDB before it is run.
 */
package ru.ralveno.data.db

interface IDBTask : Runnable {

    fun setStorageDB(storageDB: StorageDB)
}
